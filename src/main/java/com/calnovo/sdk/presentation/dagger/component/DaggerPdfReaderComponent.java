/*
 * Builds the PDF reader screen's presenter from a PdfReaderModule and a shared
 * ApplicationComponent, which the Builder collects and build() checks. initialize() links
 * providers in dependency order: the view, the PDF reader interactor and a reader customization
 * interactor come from the module and are cached with DoubleCheck. The app-wide services are
 * forwarded from the application component on each get(). Unlike the HTML component, this one also
 * keeps the application component itself, because injecting an activity sets a file system
 * repository field directly in addition to the presenter.
 */
package com.calnovo.sdk.presentation.dagger.component;

import app.resources.coroutines.CoroutineDispatchers;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.dagger.module.ActivityModule;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderInteractorFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderPresenterFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidePdfReaderViewFactory;
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule_ProvidesReaderCustomizationInteractorFactory;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance owns one cached presenter; inject() and pdfReaderPresenter() both return it, so an
 * activity and other callers of the same component share it.
 */
@SuppressWarnings("JavaDoc")
public final class DaggerPdfReaderComponent implements PdfReaderComponent {
  /**
   * Kept only for member injection: injectPdfReaderActivity() reads the file system repository
   * from it directly instead of through a provider field.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<CalnovoProEngine> calnovoEngineProvider;

  private Provider<DatabaseRepository> engineDatabaseRepositoryProvider;

  private Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private Provider<ReaderConfigurationRepository> configurationRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Cached, so the interactor is built once per component, with whatever repositories the
   * application component returns at that first get().
   */
  private Provider<PdfReaderInteractor> providePdfReaderInteractorProvider;

  private Provider<BookmarkInteractor> bookmarkInteractorProvider;

  /**
   * Cached like the other module-backed providers; it shares the user and configuration providers
   * with the PDF interactor.
   */
  private Provider<ReaderCustomizationInteractor> providesReaderCustomizationInteractorProvider;

  private Provider<PdfReaderContract.View> providePdfReaderViewProvider;

  private Provider<SdkNavigator> sdkNavigatorProvider;

  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<CoroutineDispatchers> readerCoroutinesDispatchersProvider;

  /**
   * Typed as PdfReaderContract.ViewActions, so callers of this component see the presenter only
   * through that interface.
   */
  private Provider<PdfReaderContract.ViewActions> providePdfReaderPresenterProvider;

  /**
   * The field is assigned before initialize() runs; only injection uses it, and it must never be
   * null, since build() has already checked it.
   */
  private DaggerPdfReaderComponent(PdfReaderModule pdfReaderModuleParam,
      ApplicationComponent applicationComponentParam) {
    applicationComponent = applicationComponentParam;
    initialize(pdfReaderModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: each factory's create() captures the provider objects
   * passed in, so any provider still null at that point would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PdfReaderModule pdfReaderModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Cached so the presenter and every later read share the one view the module returns on the
    // first call.
    this.providePdfReaderViewProvider =
        DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderViewFactory.create(pdfReaderModuleParam));
    // These four forwarding providers must exist before the interactor factory on the next
    // statement captures them.
    this.engineDatabaseRepositoryProvider = new EngineDatabaseRepositoryProvider(applicationComponentParam);
    this.fileSystemRepositoryProvider =
        new FileSystemRepositoryProvider(applicationComponentParam);
    this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider = new ReaderConfigurationRepositoryProvider(applicationComponentParam);
    // Unlike the HTML interactor, this one also receives the file system repository. The first
    // get() calls the module, and later calls return the same interactor.
    this.providePdfReaderInteractorProvider =
        DoubleCheck.provider(PdfReaderModule_ProvidePdfReaderInteractorFactory.create(
            pdfReaderModuleParam,
            this.engineDatabaseRepositoryProvider,
            this.fileSystemRepositoryProvider,
            this.userRepositoryProvider,
            this.configurationRepositoryProvider));
    // Bookmarks come from the application component, not the module.
    this.bookmarkInteractorProvider = new BookmarkInteractorProvider(applicationComponentParam);
    // The customization interactor reuses userRepositoryProvider and
    // configurationRepositoryProvider. Because those are not cached, this interactor and the PDF
    // interactor each fetch their own references.
    this.providesReaderCustomizationInteractorProvider =
        DoubleCheck.provider(PdfReaderModule_ProvidesReaderCustomizationInteractorFactory.create(
            pdfReaderModuleParam, this.userRepositoryProvider,this.configurationRepositoryProvider));
    this.sdkNavigatorProvider =
        new SdkNavigatorProvider(applicationComponentParam);
    this.calnovoEngineProvider =
        new CalnovoEngineProvider(applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    // Dispatchers are forwarded from the application component on every get().
    this.readerCoroutinesDispatchersProvider =
        new ReaderCoroutinesDispatchersProvider(applicationComponentParam);
    // Built last because it needs every provider above. Arguments must follow the factory's
    // create() order, which differs from the HTML presenter's: the customization interactor
    // appears here, while the thank-you flag and story creator do not.
    this.providePdfReaderPresenterProvider =
        DoubleCheck.provider(
                PdfReaderModule_ProvidePdfReaderPresenterFactory.create(
                pdfReaderModuleParam,
                this.providePdfReaderViewProvider,
                this.providePdfReaderInteractorProvider,
                this.bookmarkInteractorProvider,
                this.providesReaderCustomizationInteractorProvider,
                this.sdkNavigatorProvider,
                this.calnovoEngineProvider,
                this.userRepositoryProvider,
                this.calnovoAnalyticsRepositoryProvider,
                this.readerCoroutinesDispatchersProvider));
  }

  /**
   * Fills both injectable members of the activity; calling it for two activities gives both the
   * same cached presenter.
   */
  @Override
  public void inject(PdfReaderActivity pdfReaderActivity) {
    injectPdfReaderActivity(pdfReaderActivity);
  }

  /**
   * First call builds the whole chain, and later calls return the cached presenter.
   */
  @Override
  public PdfReaderContract.ViewActions pdfReaderPresenter() {
    return providePdfReaderPresenterProvider.get();
  }

  /**
   * The presenter is injected first, then the file system repository. The repository is fetched
   * from the application component on every injection rather than cached, and a null result throws
   * NullPointerException before the field is set.
   */
  private PdfReaderActivity injectPdfReaderActivity(PdfReaderActivity instance) {
    PdfReaderActivity_MembersInjector.injectPresenter(instance, providePdfReaderPresenterProvider.get());
    FileSystemRepository fileSystemRepository = applicationComponent.fileSystemRepository();
    Preconditions.checkNotNull(fileSystemRepository, "Cannot return null from a non-@Nullable component method");
    PdfReaderActivity_MembersInjector.injectFileSystemRepository(instance, fileSystemRepository);
    return instance;
  }

  /**
   * A builder for the {@link PdfReaderComponent pdf reader component}.
   */
  public static final class Builder {
    /**
     * Stays null until pdfReaderModule() is called; build() rejects it if unset.
     */
    private PdfReaderModule pdfReaderModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerPdfReaderComponent.builder().
     */
    private Builder() {
    }

    /**
     * Setter for the instance of modul {@link PdfReaderModule}.
     */

    public Builder pdfReaderModule(PdfReaderModule pdfReaderModuleParam) {
      // Rejects null at once with NullPointerException; a second call replaces the earlier module.
      this.pdfReaderModule = Preconditions.checkNotNull(pdfReaderModuleParam);
      return this;
    }

    /**
     * Same contract as the module setter: null fails immediately and the last value wins.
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
     * checkBuilderRequirement throws IllegalStateException naming whichever of the two required
     * inputs is missing. Each successful build() yields a new component with independent caches.
     */
    public PdfReaderComponent build() {
      Preconditions.checkBuilderRequirement(pdfReaderModule, PdfReaderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPdfReaderComponent(pdfReaderModule, applicationComponent);
    }
  }

  /**
   * Forwards readerCoroutinesDispatchers() on each get() with no caching; a null result is
   * rejected.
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

  /**
   * Each get() calls sdkNavigator() on the application component again.
   */
  private static class SdkNavigatorProvider implements Provider<SdkNavigator> {
    private final ApplicationComponent applicationComponent;

    SdkNavigatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkNavigator get() {
      SdkNavigator provided = applicationComponent.sdkNavigator();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies the engine to the presenter factory, rejecting null the same way as the others.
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
   * The analytics tracker reaches the presenter through this provider.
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
   * Shared by the PDF interactor and the customization interactor factories; each get() fetches
   * anew.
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

  /**
   * The bookmark interactor goes only to the presenter.
   */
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
   * Used by three consumers: the PDF interactor, the customization interactor and the presenter.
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
   * Feeds the PDF interactor. Activity injection bypasses this provider and reads the application
   * component directly.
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
   * The PDF interactor's database dependency; it is resolved when that interactor is first built.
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
}
