/*
 * Builds the HTML reader screen's presenter from two inputs: a per-screen HtmlReaderModule and a
 * shared ApplicationComponent. The Builder collects both, and build() refuses to run if either is
 * missing. The private constructor then calls initialize(), which links providers so the presenter
 * factory gets the view, the HTML reader interactor, the story item creator and the app-wide
 * services. Providers backed by the module are wrapped in DoubleCheck, so each object is built
 * once per component and then reused. The nested classes instead forward every get() to the
 * application component and reject a null result.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHasThankYouPageFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideHtmlReaderViewFactory;
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule_ProvideStoryViewItemCreatorFactory;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance is one object graph: inject() and htmlReaderPresenter() both read the same cached
 * presenter provider, so the activity and any other caller of this component share a single
 * presenter.
 */
@SuppressWarnings("JavaDoc") public final class DaggerHtmlReaderComponent implements HtmlReaderComponent {
  /**
   * Fields hold Provider objects rather than instances, so nothing is built until initialize() has
   * linked them and something first calls get() on the presenter provider.
   */
  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<CalnovoProEngine> calnovoEngineProvider;

  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<BookmarkInteractor> bookmarkInteractorProvider;

  /**
   * Wrapped in DoubleCheck below, so the module is asked for this Boolean once and every later
   * read reuses that first answer.
   */
  private Provider<Boolean> provideHasThankYouPageProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  private Provider<HtmlReaderInteractor> provideHtmlReaderInteractorProvider;

  private Provider<StoryViewItemCreator> provideStoryViewItemCreatorProvider;

  /**
   * Not cached here: each get() asks the application component again, and whether that yields the
   * same dispatchers object depends on that component.
   */
  private Provider<CoroutineDispatchers> readerCoroutinesDispatchersProvider;

  private Provider<HtmlReaderContract.View> provideHtmlReaderViewProvider;

  private Provider<HtmlReaderContract.Presenter> provideHtmlReaderPresenterProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already rejected a missing module or
   * application component.
   */
  private DaggerHtmlReaderComponent(HtmlReaderModule htmlReaderModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(htmlReaderModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory's create() receives provider objects, not values, so every
   * provider passed in must already be assigned. Moving the presenter block above, say, the
   * interactor assignment would hand it a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final HtmlReaderModule htmlReaderModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The view provider is cached, so the presenter and anyone else reading it share the one view
    // object the module returns on the first call.
    this.provideHtmlReaderViewProvider = DoubleCheck.provider(HtmlReaderModule_ProvideHtmlReaderViewFactory.create(htmlReaderModuleParam));
    // These three forwarding providers must be set before the interactor factory on the next
    // statement captures them.
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ReaderConfigurationRepositoryProvider(applicationComponentParam);
    // The first get() calls the module with the repositories fetched at that moment, and later
    // get() calls return that same interactor. Because the presenter is also cached, the
    // interactor is in practice built once per component.
    this.provideHtmlReaderInteractorProvider =
        DoubleCheck.provider(
            HtmlReaderModule_ProvideHtmlReaderInteractorFactory.create(
                htmlReaderModuleParam,
                this.engineDatabaseRepositoryProvider,
                this.userRepositoryProvider,
                this.configurationRepositoryProvider));
    // Bookmark handling comes straight from the application component, not from the module, so
    // this screen's module cannot replace it.
    this.bookmarkInteractorProvider =
        new BookmarkInteractorProvider(applicationComponentParam);
    this.sdkNavigatorProvider =
        new SdkNavigatorProvider(applicationComponentParam);
    this.provideHasThankYouPageProvider =
        DoubleCheck.provider(HtmlReaderModule_ProvideHasThankYouPageFactory.create(htmlReaderModuleParam));
    this.calnovoEngineProvider =
        new CalnovoEngineProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider =
        new FileSystemRepositoryProvider(applicationComponentParam);
    // Depends on fileSystemRepositoryProvider, assigned just above. The creator is cached, so
    // every presenter built from this component reuses one creator.
    this.provideStoryViewItemCreatorProvider =
        DoubleCheck.provider(
            HtmlReaderModule_ProvideStoryViewItemCreatorFactory.create(
                htmlReaderModuleParam, this.fileSystemRepositoryProvider));
    this.readerCoroutinesDispatchersProvider = 
        new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    // Assembled last because it consumes ten providers plus the module. The arguments must stay in
    // the order the factory's create() declares. userRepositoryProvider is shared with the
    // interactor but is not cached, so each consumer's get() asks the application component
    // separately.
    this.provideHtmlReaderPresenterProvider =
        DoubleCheck.provider(
                HtmlReaderModule_ProvideHtmlReaderPresenterFactory.create(
                htmlReaderModuleParam,
                this.provideHtmlReaderViewProvider,
                this.provideHtmlReaderInteractorProvider,
                this.bookmarkInteractorProvider,
                this.sdkNavigatorProvider,
                this.provideHasThankYouPageProvider,
                this.calnovoEngineProvider,
                this.calnovoAnalyticsRepositoryProvider,
                this.userRepositoryProvider,
                this.provideStoryViewItemCreatorProvider,
                this.readerCoroutinesDispatchersProvider));
  }

  /**
   * Fills the activity's injectable members from this graph. Calling it twice on two activities
   * gives both the same presenter.
   */
  @Override
  public void inject(HtmlReaderActivity htmlReaderActivity) {
    injectHtmlReaderActivity(htmlReaderActivity);
  }

  /**
   * Triggers the whole chain on first use: presenter, then view, interactor, story creator and the
   * forwarded services. Later calls return the cached presenter.
   */
  @Override
  public HtmlReaderContract.Presenter htmlReaderPresenter() {
    return provideHtmlReaderPresenterProvider.get();
  }

  /**
   * Sets the activity's presenter through its members injector and returns the same instance. The
   * presenter comes from the cached provider, so it matches htmlReaderPresenter().
   */
  private HtmlReaderActivity injectHtmlReaderActivity(HtmlReaderActivity instance) {
    HtmlReaderActivity_MembersInjector.injectMainPresenter(
        instance, provideHtmlReaderPresenterProvider.get());
    return instance;
  }

  /**
   * A builder for the {@link HtmlReaderComponent html reader component}.
   */
  public static final class Builder {
    /**
     * Both fields stay null until their setters run, and build() checks each one.
     */
    private HtmlReaderModule htmlReaderModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerHtmlReaderComponent.builder().
     */
    private Builder() {
    }

    /**
     * Setter for the instance of modul {@link HtmlReaderModule}.
     */

    public Builder htmlReaderModule(HtmlReaderModule htmlReaderModuleParam) {
      // A null module fails here with NullPointerException rather than later inside build().
      // Calling the setter again replaces the earlier module.
      this.htmlReaderModule = Preconditions.checkNotNull(htmlReaderModuleParam);
      return this;
    }

    /**
     * Same contract as the module setter: null is rejected at once and the last non-null value
     * wins.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * Setter for the {@link ActivityModule}.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModuleParam) {
      Preconditions.checkNotNull(activityModuleParam);
      return this;
    }
    
    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when a setter
     * was never called. Each successful build() creates a fresh component with its own caches, so
     * two builds give two separate presenters.
     */
    public HtmlReaderComponent build() {
      Preconditions.checkBuilderRequirement(htmlReaderModule, HtmlReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerHtmlReaderComponent(htmlReaderModule, applicationComponent);
    }
  }

  /**
   * Adapts sdkNavigator() on the application component to a Provider. It keeps no cache, so every
   * get() calls the component again.
   */
  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkNavigator get() {
      SdkNavigator provided = applicationComponent.sdkNavigator();
      // The component method is treated as non-null: a null result throws NullPointerException
      // with this message instead of reaching the presenter.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to calnovoEngine() on every get(), with the same null rejection as the other
   * forwarding providers.
   */
  private static class CalnovoEngineProvider implements Provider<CalnovoProEngine> {
    private final ApplicationComponent applicationComponent;

    CalnovoEngineProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoProEngine get() {
      CalnovoProEngine provided = applicationComponent.calnovoEngine();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the analytics tracker through calnovoAnalyticsRepository(); the presenter receives
   * this provider, not a fixed tracker.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsTracker> {
    private final ApplicationComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker get() {
      AnalyticsTracker provided = applicationComponent.calnovoAnalyticsRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Used by the interactor factory only; each get() fetches the configuration repository anew.
   */
  private static class ReaderConfigurationRepositoryProvider implements Provider<ReaderConfigurationRepository> {
    private final ApplicationComponent applicationComponent;

    ReaderConfigurationRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReaderConfigurationRepository get() {
      ReaderConfigurationRepository provided = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }

  }

  private static class BookmarkInteractorProvider implements Provider<BookmarkInteractor> {
    private final ApplicationComponent applicationComponent;

    BookmarkInteractorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public BookmarkInteractor get() {
      BookmarkInteractor provided = applicationComponent.bookmarkInteractor();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Passed to both the interactor and the presenter factories, each of which calls get() on its
   * own.
   */
  private static class UserRepositoryProvider implements Provider<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      UserRepository provided = applicationComponent.userRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Feeds only the story view item creator.
   */
  private static class FileSystemRepositoryProvider implements Provider<FileSystemRepository> {
    private final ApplicationComponent applicationComponent;

    FileSystemRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public FileSystemRepository get() {
      FileSystemRepository provided = applicationComponent.fileSystemRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * The interactor's database dependency; it is resolved when the interactor is first built.
   */
  private static class EngineDatabaseRepositoryProvider implements Provider<DatabaseRepository> {
    private final ApplicationComponent applicationComponent;

    EngineDatabaseRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DatabaseRepository get() {
      DatabaseRepository provided = applicationComponent.engineDatabaseRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the dispatchers the presenter receives; a null result is rejected the same way as in
   * the other forwarding providers.
   */
  private static class ReaderCoroutinesDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent applicationComponent;

    ReaderCoroutinesDispatchersProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
    CoroutineDispatchers provided = applicationComponent.readerCoroutinesDispatchers();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
