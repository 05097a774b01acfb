/*
 * Builds a TocListPresenter from TocListModule and four providers: the TocListView, an
 * IssueTocListInteractor, a CalnovoSdkInteractor and coroutine dispatchers. create and the
 * constructor only store them. Each get resolves all four in that order and passes them through
 * the static helper to the module, whose result is checked for null.
 */
package app.di.factory;

import app.domain.interactor.IssueTocListInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.core.base.common.main.presentation.issue.TocListPresenter;
import app.core.base.common.main.presentation.issue.TocListView;
import app.core.base.common.main.di.dagger.module.TocListModule;
import app.resources.coroutines.CoroutineDispatchers;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocListPresenterFactory implements Provider<TocListPresenter> {
    private final TocListModule module;
    private final Provider<TocListView> viewProvider;
    private final Provider<IssueTocListInteractor> tocListInteractorProvider;
    private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
    /**
     * Dispatchers handed to the module as its last argument.
     */
    private final Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider;

    public TocListPresenterFactory(TocListModule module,
                                   Provider<TocListView> viewProvider,
                                   Provider<IssueTocListInteractor> tocListInteractorProvider,
                                   Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider,
                                   Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.tocListInteractorProvider = tocListInteractorProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
        this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
    }

    /**
     * create names two parameters differently, vProvider and issueTocListInteractorProvider; they
     * are passed by position into viewProvider and tocListInteractorProvider.
     */
    public static TocListPresenterFactory create(TocListModule module,
                                                 Provider<TocListView> vProvider,
                                                 Provider<IssueTocListInteractor> issueTocListInteractorProvider,
                                                 Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider,
                                                 Provider<CoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
        return new TocListPresenterFactory(module, vProvider, issueTocListInteractorProvider, calnovoSdkInteractorProvider, calnovoCoroutineDispatchersProvider);
    }

    /**
     * Static form that takes resolved values in the same order as the module method; the instance
     * is dereferenced directly, so it must be non-null.
     */
    public static TocListPresenter provideTocListPresenter$app_release(TocListModule instance,
                                                           TocListView v,
                                                           IssueTocListInteractor issueTocListInteractor,
                                                           CalnovoSdkInteractor calnovoSdkInteractor,
                                                           CoroutineDispatchers calnovoCoroutineDispatchers) {
        // Only the module's return value is checked; a null presenter makes checkNotNull throw a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideTocListPresenter$app_release(v,
                issueTocListInteractor,
                calnovoSdkInteractor,
                calnovoCoroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TocListPresenter get() {
        // The view provider is called first and the dispatchers provider last; an exception from
        // one leaves the later providers uncalled.
        return provideTocListPresenter$app_release(module, viewProvider.get(),
                tocListInteractorProvider.get(),
                calnovoSdkInteractorProvider.get(),
                calnovoCoroutineDispatchersProvider.get());
    }
}
