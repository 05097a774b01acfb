/*
 * Supplies a SplashPresenter by collecting the view, the onboarding state, two navigators and the
 * coroutine dispatchers from their providers, then passing them to SplashModule's presenter
 * method. The static method wraps that call in a null check. Because get asks each provider afresh
 * and the module constructs a new presenter, every call yields a new presenter over whatever
 * instances the providers return. The OnboardingState provider may itself be
 * SplashInteractorModule, which builds a new interactor on each get.
 */
package app.di.factory;

import app.core.client.common.presentation.splash.presenter.SplashPresenter;
import app.core.onboarding.navigation.OnboardingNavigator;
import app.domain.interactor.OnboardingState;
import app.navigation.Navigator;
import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The splash presenter over the view, the start-up checks and both navigators, made on every get call.
 */
public final class SplashPresenterModule implements Provider<SplashPresenter> {
    private final SplashModule module;
    /**
     * Supplies the view; SplashViewModule is a provider of this type that returns the module's
     * stored view.
     */
    private final Provider<SplashView> viewProvider;
    private final Provider<OnboardingState> interactorProvider;
    /**
     * Navigator and OnboardingNavigator are separate types with separate providers, and the
     * presenter receives both.
     */
    private final Provider<Navigator> navigatorProvider;
    private final Provider<OnboardingNavigator> onboardingNavigatorProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    public SplashPresenterModule(SplashModule module,
            Provider<SplashView> viewProvider,
            Provider<OnboardingState> interactorProvider,
            Provider<Navigator> navigatorProvider,
            Provider<OnboardingNavigator> onboardingNavigatorProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.interactorProvider = interactorProvider;
        this.navigatorProvider = navigatorProvider;
        this.onboardingNavigatorProvider = onboardingNavigatorProvider;
        this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    }

    public static SplashPresenterModule create(SplashModule module,
            Provider<SplashView> viewProvider,
            Provider<OnboardingState> interactorProvider,
            Provider<Navigator> navigatorProvider,
            Provider<OnboardingNavigator> onboardingNavigatorProvider,
            Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
        return new SplashPresenterModule(module, viewProvider, interactorProvider, navigatorProvider, onboardingNavigatorProvider, coroutineDispatchersProvider);
    }

    public static SplashPresenter provideSplashPresenter$app_release(SplashModule instance,
            SplashView view,
            OnboardingState interactor,
            Navigator navigator,
            OnboardingNavigator onboardingNavigator,
            CoroutineDispatchers coroutineDispatchers) {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideSplashPresenter$app_release(view, interactor, navigator, onboardingNavigator, coroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SplashPresenter get() {
        // Providers are asked left to right, so a failure in the interactor provider, for example,
        // happens before either navigator is requested.
        return provideSplashPresenter$app_release(module, viewProvider.get(), interactorProvider.get(), navigatorProvider.get(), onboardingNavigatorProvider.get(), coroutineDispatchersProvider.get());
    }
}
