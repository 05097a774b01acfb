/*
 * Adapts HtmlReaderModule.provideHtmlReaderPresenter to a Factory over ten Providers, one per
 * argument the graph supplies. Each get resolves every Provider and hands the values, with the
 * module, to the static method, which calls the module and rejects a null presenter. The module
 * adds its own issue and search repository fields, so they need no Provider here. Nothing is
 * cached between calls.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides HtmlReaderContract.Presenter from HtmlReaderModule.provideHtmlReaderPresenter, asking the module again on each get.
 */
public final class HtmlReaderModule_ProvideHtmlReaderPresenterFactory implements Factory<HtmlReaderContract.Presenter> {
  private final HtmlReaderModule module;

  private final Provider<HtmlReaderContract.View> viewProvider;
  private final Provider<HtmlReaderInteractor> interactorProvider;
  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;
  private final Provider<SdkNavigator> sdkNavigatorProvider;
  /**
   * Supplies a boxed Boolean. The Kotlin module takes a non-null Boolean, so a Provider returning
   * null would throw NullPointerException during the unboxing in the module call.
   */
  private final Provider<Boolean> hasThankYouPageProvider;
  private final Provider<CalnovoProEngine> engineProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<StoryViewItemCreator> storyViewItemCreatorProvider;
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Stores the ten Providers only; nothing is built until get.
   */
  public HtmlReaderModule_ProvideHtmlReaderPresenterFactory(HtmlReaderModule module, Provider<HtmlReaderContract.View> viewProvider, Provider<HtmlReaderInteractor> interactorProvider, Provider<BookmarkInteractor> bookmarkInteractorProvider, Provider<SdkNavigator> sdkNavigatorProvider, Provider<Boolean> hasThankYouPageProvider, Provider<CalnovoProEngine> engineProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserRepository> userRepositoryProvider, Provider<StoryViewItemCreator> storyViewItemCreatorProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.hasThankYouPageProvider = hasThankYouPageProvider;
    this.engineProvider = engineProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storyViewItemCreatorProvider = storyViewItemCreatorProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public HtmlReaderContract.Presenter get() {
    // All ten Providers are called in parameter order on each get. A Provider backed by an
    // unscoped binding, like the interactor or the story item creator, yields a new object for
    // every presenter.
    return provideHtmlReaderPresenter(module, viewProvider.get(), interactorProvider.get(), bookmarkInteractorProvider.get(), sdkNavigatorProvider.get(), hasThankYouPageProvider.get(), engineProvider.get(), analyticsTrackerProvider.get(), userRepositoryProvider.get(), storyViewItemCreatorProvider.get(), dispatchersProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same Providers in the same order.
   */
  public static HtmlReaderModule_ProvideHtmlReaderPresenterFactory create(HtmlReaderModule module, Provider<HtmlReaderContract.View> viewProvider, Provider<HtmlReaderInteractor> interactorProvider, Provider<BookmarkInteractor> bookmarkInteractorProvider, Provider<SdkNavigator> sdkNavigatorProvider, Provider<Boolean> hasThankYouPageProvider, Provider<CalnovoProEngine> engineProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserRepository> userRepositoryProvider, Provider<StoryViewItemCreator> storyViewItemCreatorProvider, Provider<CoroutineDispatchers> dispatchersProvider) {
    return new HtmlReaderModule_ProvideHtmlReaderPresenterFactory(module, viewProvider, interactorProvider, bookmarkInteractorProvider, sdkNavigatorProvider, hasThankYouPageProvider, engineProvider, analyticsTrackerProvider, userRepositoryProvider, storyViewItemCreatorProvider, dispatchersProvider);
  }

  /**
   * Lets callers that already hold the values build the presenter without a factory. A null return
   * throws NullPointerException with the message below.
   */
  public static HtmlReaderContract.Presenter provideHtmlReaderPresenter(HtmlReaderModule instance, HtmlReaderContract.View view, HtmlReaderInteractor interactor, BookmarkInteractor bookmarkInteractor, SdkNavigator sdkNavigator, Boolean hasThankYouPage, CalnovoProEngine engine, AnalyticsTracker analyticsTracker, UserRepository userRepository, StoryViewItemCreator storyViewItemCreator, CoroutineDispatchers dispatchers) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderPresenter(view, interactor, bookmarkInteractor, sdkNavigator, hasThankYouPage, engine, analyticsTracker, userRepository, storyViewItemCreator, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
