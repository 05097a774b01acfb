/*
 * Builds the PDF reader's presenter by handing nine dependencies, taken from their providers, to
 * the module's providePdfReaderPresenter. The instance form asks every provider again on each call
 * and then goes through the static form. The static form can also be called directly with ready
 * values, and create only wraps the constructor. Both paths end in a null check, so a module
 * method that returns null fails here instead of passing null on.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides PdfReaderContract.ViewActions from PdfReaderModule.providePdfReaderPresenter, asking the module again on each get.
 */
public final class PdfReaderModule_ProvidePdfReaderPresenterFactory implements Factory<PdfReaderContract.ViewActions> {
  /**
   * Module instance whose providePdfReaderPresenter does the actual building; this class adds
   * nothing to it besides the null check.
   */
  private final PdfReaderModule module;

  /**
   * One provider per argument of providePdfReaderPresenter, in the order the method takes them;
   * none is asked for its value until get runs, so building this object builds none of the
   * dependencies.
   */
  private final Provider<PdfReaderContract.View> viewProvider;
  private final Provider<PdfReaderInteractor> interactorProvider;
  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;
  private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;
  private final Provider<SdkNavigator> sdkNavigatorProvider;
  private final Provider<CalnovoProEngine> engineProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public PdfReaderModule_ProvidePdfReaderPresenterFactory(PdfReaderModule module, Provider<PdfReaderContract.View> viewProvider, Provider<PdfReaderInteractor> interactorProvider, Provider<BookmarkInteractor> bookmarkInteractorProvider, Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider, Provider<SdkNavigator> sdkNavigatorProvider, Provider<CalnovoProEngine> engineProvider, Provider<UserRepository> userRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.engineProvider = engineProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public PdfReaderContract.ViewActions get() {
    // Each provider's get runs in parameter order on every call. Whether a dependency is reused is
    // decided by its provider, and whether the presenter is new each time is decided by the module
    // method.
    return providePdfReaderPresenter(module, viewProvider.get(), interactorProvider.get(), bookmarkInteractorProvider.get(), readerCustomizationInteractorProvider.get(), sdkNavigatorProvider.get(), engineProvider.get(), userRepositoryProvider.get(), analyticsTrackerProvider.get(), dispatchersProvider.get());
  }

  /**
   * Plain wrapper over the constructor, taking the same module and nine providers.
   */
  public static PdfReaderModule_ProvidePdfReaderPresenterFactory create(PdfReaderModule module, Provider<PdfReaderContract.View> viewProvider, Provider<PdfReaderInteractor> interactorProvider, Provider<BookmarkInteractor> bookmarkInteractorProvider, Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider, Provider<SdkNavigator> sdkNavigatorProvider, Provider<CalnovoProEngine> engineProvider, Provider<UserRepository> userRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new PdfReaderModule_ProvidePdfReaderPresenterFactory(module, viewProvider, interactorProvider, bookmarkInteractorProvider, readerCustomizationInteractorProvider, sdkNavigatorProvider, engineProvider, userRepositoryProvider, analyticsTrackerProvider, dispatchersProvider);
  }

  public static PdfReaderContract.ViewActions providePdfReaderPresenter(PdfReaderModule instance, PdfReaderContract.View view, PdfReaderInteractor interactor, BookmarkInteractor bookmarkInteractor, ReaderCustomizationInteractor readerCustomizationInteractor, SdkNavigator sdkNavigator, CalnovoProEngine engine, UserRepository userRepository, AnalyticsTracker analyticsTracker, CoroutineDispatchers dispatchers) {
    // Dagger's Preconditions.checkNotNull throws NullPointerException with the message below when
    // the module returns null, because the binding is not marked nullable.
    return Preconditions.checkNotNull(instance.providePdfReaderPresenter(view, interactor, bookmarkInteractor, readerCustomizationInteractor, sdkNavigator, engine, userRepository, analyticsTracker, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
