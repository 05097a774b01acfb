/*
 * Wires up a LibraryFragment's dependencies. A Builder collects a fragment module, a library
 * module and the application-level AppComponent, and the private constructor then builds a graph
 * of javax.inject Providers once. Module-backed bindings are wrapped in Dagger's DoubleCheck, so
 * each is created on its first get() and reused for the life of this component. Bindings owned by
 * the application are fetched from AppComponent through small nested provider classes on every
 * get(). inject then pulls the presenter and the push notification manager out of this graph and
 * hands them to LibraryInjector, so fragments injected by one component share its scoped
 * instances.
 */
package app.di.purchaseconfirmation;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.resources.repository.ResourcesRepository;
import app.user.repository.UserManagerRepository;
import app.App;
import app.di.factory.ContextModule;
import app.di.factory.BookmarksInteractorModule;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentProviderModule;
import app.di.factory.LauncherShortcutsInteractorModule2;
import app.di.factory.LauncherShortcutsRepositoryModule2;
import app.di.factory.LibraryInteractorModule;
import app.di.factory.LibraryIssuesLoaderModule;
import app.di.factory.LibraryIssuesSyncModule;
import app.di.factory.LibraryModule;
import app.di.factory.MyLibraryPresenterFactory;
import app.di.factory.MyLibraryViewFactory;
import app.di.factory.NavigatorModule2;
import app.di.factory.PlayStoreReviewInteractorModule2;
import app.di.factory.TrackerModule;
import app.di.factory.CalnovoSdkInteractorModule2;
import app.domain.interactor.ArchiveSyncInteractor;
import app.domain.interactor.BookmarkInteractor2;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.LibraryIssuesSource;
import app.domain.interactor.LibraryIssuesSyncInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.domain.repository.library.LibraryConfigurationRepository;
import app.domain.repository.sdk.SdkRepository;
import app.domain.repository.sync.SyncLibraryServiceRepository;
import app.navigation.Navigator;
import app.taldevex.api.EntitlementRepository;
import app.taldevex.api.SearchRepository;
import app.database.repository.NewsstandsDatabaseRepository;
import app.recommendations.RecommendationsRepository;
import app.resources.coroutines.CoroutineDispatchers;
import app.review.ReviewInteractor;
import app.sharing.configuration.SharingConfigurationRepository;
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor;
import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository;
import app.library.tracking.LibraryTracker;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;
import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter;
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView;
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment;
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryInjector;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build, because the constructor is private. Every provider field
 * is assigned once inside initialize and never reassigned afterward.
 */
public final class LibraryFragmentComponent implements LibraryViewComponent {
  /**
   * Kept after construction only so injectLibraryFragment can ask it for the push notification
   * manager on each injection. The other application-level bindings reach it through the nested
   * provider classes instead.
   */
  private final AppComponent applicationComponent;

  /**
   * Scoped through DoubleCheck, so the presenter and anything else asking for the view within this
   * component get the single instance the library module supplies.
   */
  private Provider<LibraryView> provideMyLibraryViewProvider;

  /**
   * Unscoped: each get() asks AppComponent again, so any reuse of the SdkRepository depends on
   * AppComponent itself.
   */
  private Provider<SdkRepository> calnovoSdkRepositoryProvider;

  private Provider<EntitlementRepository> entitlementApiRepositoryProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<ReviewInteractor> providePlayStoreReviewInteractorProvider;

  private Provider<App> appProvider;

  private Provider<LauncherShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<LauncherShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private Provider<SharingConfigurationRepository> sharingConfigurationRepositoryProvider;

  private Provider<RecommendationsRepository> recommendationsRepositoryProvider;

  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<ConnectivityRepository> connectivityRepositoryProvider;
  /**
   * Scoped, and shared by the bookmarks interactor and the presenter, so both work against the
   * same SDK interactor object.
   */
  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractorProvider;

  private Provider<AnalyticsTracker> calnovoAnalyticsRepositoryProvider;

  private Provider<LibraryTracker> providesTrackerProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<ArchiveSyncInteractor> archiveInteractorProvider;

  private Provider<SearchRepository> taldevexBackendRepositoryProvider;

  private Provider<NewsstandsDatabaseRepository> taldevexDatabaseRepositoryProvider;

  private Provider<LibraryIssuesSyncInteractor> provideLibraryIssuesSyncInteractorProvider;

  private Provider<LibraryIssuesSource> provideLibraryIssuesLoaderInteractorProvider;

  private Provider<LibraryConfigurationRepository> libraryConfigurationRepositoryProvider;

  private Provider<LibraryIssuesInteractor> provideLibraryInteractorProvider;

  /**
   * Used only to build the bookmarks interactor; scoped so that interactor always sees one Context
   * per component.
   */
  private Provider<Context> provideContextProvider;

  private Provider<BookmarkInteractor2> provideBookmarksInteractorProvider;

  private Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * Top of the graph. Its first get(), made from injectLibraryFragment, builds the presenter from
   * the providers handed to its factory, and later calls return that same presenter.
   */
  private Provider<LibraryPresenter> provideMyLibraryPresenterProvider;

  /**
   * Callers must go through Builder, whose build has already rejected any missing module or
   * component.
   */
  private LibraryFragmentComponent(FragmentModule fragmentModuleParam,
      LibraryModule libraryModuleParam, AppComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(fragmentModuleParam, libraryModuleParam, applicationComponentParam);
  }

  /**
   * Each call returns a fresh, empty Builder, and all three setters must be called on it before
   * build succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Builds the provider graph; each provider is created after the ones it depends on.
  private void initialize(final FragmentModule fragmentModuleParam,
      final LibraryModule libraryModuleParam, final AppComponent applicationComponentParam) {
    // The view depends on nothing but the library module, so it can be assigned first.
    this.provideMyLibraryViewProvider = DoubleCheck.provider(
        MyLibraryViewFactory.create(libraryModuleParam));
    // Application-level providers only hold the AppComponent reference, so building them here
    // fetches nothing; AppComponent is first asked for a value when some get() runs.
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    // Assigned ahead of the SDK interactor, which takes it as an argument. Each create call
    // captures the provider object as it is at that moment, so moving this line below that call
    // would hand the factory a null field.
    this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(applicationComponentParam);
    // Depends only on the user manager provider assigned just above. DoubleCheck keeps one review
    // interactor for this component.
    this.providePlayStoreReviewInteractorProvider = DoubleCheck.provider(PlayStoreReviewInteractorModule2.create(fragmentModuleParam, this.userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    // The shortcuts interactor on the next line wraps this scoped provider, so there is only one
    // shortcuts repository per component. The App itself is still fetched from AppComponent.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryModule2.create(fragmentModuleParam, this.appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorModule2.create(fragmentModuleParam, this.provideLauncherShortcutsRepositoryProvider));
    this.sharingConfigurationRepositoryProvider = new SharingConfigurationRepositoryProvider(applicationComponentParam);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(applicationComponentParam);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Takes ten providers, including the scoped review and shortcuts interactors built above, so
    // it receives this component's single instance of each.
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(CalnovoSdkInteractorModule2.create(fragmentModuleParam, this.calnovoSdkRepositoryProvider, this.entitlementApiRepositoryProvider, this.userManagerRepositoryProvider, this.connectivityRepositoryProvider, this.providePlayStoreReviewInteractorProvider, this.provideLauncherShortcutsInteractorProvider, this.sharingConfigurationRepositoryProvider, this.recommendationsRepositoryProvider, this.provideCoroutineDispatchersProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    // The tracker is built from the library module plus the application's analytics tracker, and
    // is later injected into the presenter.
    this.providesTrackerProvider = DoubleCheck.provider(TrackerModule.create(libraryModuleParam, this.calnovoAnalyticsRepositoryProvider));
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderModule.create(fragmentModuleParam));
    // Both the navigator and its fragment provider are scoped, so the navigator is bound to one
    // Fragment obtained from the fragment module.
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorModule2.create(fragmentModuleParam, this.fragmentProvider));
    this.archiveInteractorProvider = new ArchiveInteractorProvider(applicationComponentParam);
    this.taldevexBackendRepositoryProvider = new TaldevexBackendRepositoryProvider(applicationComponentParam);
    this.taldevexDatabaseRepositoryProvider = new TaldevexDatabaseRepositoryProvider(applicationComponentParam);
    // First link of a chain: the loader below wraps this scoped sync interactor, and the library
    // interactor wraps the loader. As a result, all three share one sync interactor and one
    // loader.
    this.provideLibraryIssuesSyncInteractorProvider = DoubleCheck.provider(LibraryIssuesSyncModule.create(libraryModuleParam, this.taldevexBackendRepositoryProvider, this.taldevexDatabaseRepositoryProvider, this.calnovoSdkRepositoryProvider, this.userManagerRepositoryProvider));
    // Mixes the scoped sync interactor with unscoped application providers such as archive,
    // database and user manager; only the scoped ones are guaranteed to be single instances here.
    this.provideLibraryIssuesLoaderInteractorProvider = DoubleCheck.provider(LibraryIssuesLoaderModule.create(libraryModuleParam, this.provideLibraryIssuesSyncInteractorProvider, this.archiveInteractorProvider, this.taldevexDatabaseRepositoryProvider, this.userManagerRepositoryProvider, this.calnovoSdkRepositoryProvider));
    this.libraryConfigurationRepositoryProvider = new LibraryConfigurationRepositoryProvider(applicationComponentParam);
    // Receives the scoped loader plus four application-level providers; the database repository
    // provider it gets is the same object passed to the sync and loader modules.
    this.provideLibraryInteractorProvider = DoubleCheck.provider(LibraryInteractorModule.create(libraryModuleParam, this.provideLibraryIssuesLoaderInteractorProvider, this.taldevexDatabaseRepositoryProvider, this.libraryConfigurationRepositoryProvider, this.connectivityRepositoryProvider, this.calnovoSdkRepositoryProvider));
    this.provideContextProvider = DoubleCheck.provider(ContextModule.create(fragmentModuleParam));
    // Receives the scoped SDK interactor and context, so it shares them with the presenter rather
    // than getting copies of its own.
    this.provideBookmarksInteractorProvider = DoubleCheck.provider(BookmarksInteractorModule.create(libraryModuleParam, this.taldevexDatabaseRepositoryProvider, this.libraryConfigurationRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.connectivityRepositoryProvider, this.provideCalnovoSdkInteractorProvider, this.provideContextProvider));
    this.syncLibraryServiceRepositoryProvider = new SyncLibraryServiceRepositoryProvider(applicationComponentParam);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);
    // Assigned last because it consumes six scoped bindings built above: view, SDK interactor,
    // tracker, navigator, library interactor and bookmarks interactor. It also takes five
    // application-level providers: archive, sync service, user manager, resources and coroutine
    // dispatchers.
    this.provideMyLibraryPresenterProvider = DoubleCheck.provider(MyLibraryPresenterFactory.create(libraryModuleParam, this.provideMyLibraryViewProvider, this.provideCalnovoSdkInteractorProvider, this.providesTrackerProvider, this.provideNavigatorProvider, this.archiveInteractorProvider, this.provideLibraryInteractorProvider, this.provideBookmarksInteractorProvider, this.syncLibraryServiceRepositoryProvider, this.userManagerRepositoryProvider, this.resourcesRepositoryProvider, this.provideCoroutineDispatchersProvider));
  }

  @Override
  public void inject(LibraryFragment fragment) {
    // The returned fragment is the same object passed in, so the result is not needed here.
    injectLibraryFragment(fragment);
  }

  private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
    // The presenter comes from the scoped provider, so a second fragment injected by this same
    // component receives the same presenter object.
    LibraryInjector.injectInjectedPresenter(instance, this.provideMyLibraryPresenterProvider.get());
    // Fetched from AppComponent on every injection rather than cached. checkNotNull throws a
    // NullPointerException with the given message if AppComponent returns null.
    LibraryInjector.injectPushNotificationManager(instance, Preconditions.checkNotNull(applicationComponent.pushNotificationManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the three inputs until build. Nothing is created until build runs, so setters can be
   * called in any order.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private LibraryModule libraryModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks run in declaration order, so when several inputs are missing the exception names
     * FragmentModule first. Each successful call creates a new component with its own scoped
     * instances.
     */
    public LibraryViewComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (libraryModule == null) {
        throw new IllegalStateException(LibraryModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LibraryFragmentComponent(fragmentModule, libraryModule, applicationComponent);
    }

    /**
     * Null is rejected immediately with a NullPointerException rather than deferred to build.
     * Calling the setter again replaces the module set earlier.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same contract as fragmentModule: non-null on entry, and the last value set wins.
     */
    public Builder libraryModule(LibraryModule libraryModule) {
      this.libraryModule = Preconditions.checkNotNull(libraryModule);
      return this;
    }

    /**
     * This component is kept by the built instance for its whole life, both directly and inside
     * every nested provider.
     */
    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each nested provider class here has the same shape: it holds the AppComponent and forwards
   * every get() to one of its accessor methods, adding a non-null check. None of them caches the
   * result.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<SdkRepository> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SdkRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the SDK interactor module.
   */
  private static class EntitlementApiRepositoryProvider implements Provider<EntitlementRepository> {
    private final AppComponent applicationComponent;

    EntitlementApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EntitlementRepository get() {
      return Preconditions.checkNotNull(applicationComponent.entitlementApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The most widely shared application binding: the review interactor, SDK interactor, sync
   * interactor, loader and presenter all receive this provider.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the SDK interactor, library interactor and bookmarks interactor modules.
   */
  private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
    private final AppComponent applicationComponent;

    ConnectivityRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityRepository get() {
      return Preconditions.checkNotNull(applicationComponent.connectivityRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the launcher shortcuts repository factory.
   */
  private static class AppProvider implements Provider<App> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the SDK interactor module.
   */
  private static class SharingConfigurationRepositoryProvider implements Provider<SharingConfigurationRepository> {
    private final AppComponent applicationComponent;

    SharingConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharingConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.sharingConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the SDK interactor module.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsRepository> {
    private final AppComponent applicationComponent;

    RecommendationsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.recommendationsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to both the SDK interactor and the presenter, each of which asks AppComponent through
   * this provider.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the tracker module and by the bookmarks interactor module.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsTracker> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the loader module and passed straight to the presenter as well.
   */
  private static class ArchiveInteractorProvider implements Provider<ArchiveSyncInteractor> {
    private final AppComponent applicationComponent;

    ArchiveInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArchiveSyncInteractor get() {
      return Preconditions.checkNotNull(applicationComponent.archiveInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies a SearchRepository and is consumed only by the library issues sync module.
   */
  private static class TaldevexBackendRepositoryProvider implements Provider<SearchRepository> {
    private final AppComponent applicationComponent;

    TaldevexBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(applicationComponent.taldevexBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to four modules: sync, loader, library interactor and bookmarks. Every get() from any
   * of them goes back to AppComponent.
   */
  private static class TaldevexDatabaseRepositoryProvider implements Provider<NewsstandsDatabaseRepository> {
    private final AppComponent applicationComponent;

    TaldevexDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NewsstandsDatabaseRepository get() {
      return Preconditions.checkNotNull(applicationComponent.taldevexDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by the library interactor and bookmarks interactor modules.
   */
  private static class LibraryConfigurationRepositoryProvider implements Provider<LibraryConfigurationRepository> {
    private final AppComponent applicationComponent;

    LibraryConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.libraryConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the presenter factory.
   */
  private static class SyncLibraryServiceRepositoryProvider implements Provider<SyncLibraryServiceRepository> {
    private final AppComponent applicationComponent;

    SyncLibraryServiceRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SyncLibraryServiceRepository get() {
      return Preconditions.checkNotNull(applicationComponent.syncLibraryServiceRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed only to the presenter factory, like the sync service provider above.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
