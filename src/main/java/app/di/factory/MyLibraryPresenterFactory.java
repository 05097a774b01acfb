/*
 * Builds a LibraryPresenter from a LibraryModule and eleven dependency providers: the view, an SDK
 * interactor, a tracker, a navigator, archive, issue and bookmark interactors, a sync repository,
 * a user repository, a resources repository and coroutine dispatchers. The constructor and create
 * only keep the providers. On each get every provider is asked for an instance, and the eleven
 * values pass in a fixed positional order through the static helper into the module's
 * provideMyLibraryPresenter$app_release. The helper rejects a null result.
 */
package app.di.factory;

import app.domain.repository.sync.SyncLibraryServiceRepository;
import app.domain.interactor.ArchiveSyncInteractor;
import app.domain.interactor.BookmarkInteractor2;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.library.tracking.LibraryTracker;
import app.navigation.Navigator;
import app.resources.coroutines.CoroutineDispatchers;
import app.resources.repository.ResourcesRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter;
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryPresenterFactory implements Provider<LibraryPresenter> {
    /**
     * Module that owns the presenter construction; the same instance is used by every get call.
     */
    private final LibraryModule module;
    /**
     * Supplies the LibraryView that becomes the first argument to the module after the module
     * itself.
     */
    private final Provider<LibraryView> viewProvider;
    private final Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;
    /**
     * Tracker passed third; like every provider here it is only called inside get.
     */
    private final Provider<LibraryTracker> libraryTrackerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ArchiveSyncInteractor> archiveInteractorProvider;
    private final Provider<LibraryIssuesInteractor> libraryIssuesInteractorProvider;
    private final Provider<BookmarkInteractor2> bookmarksInteractorProvider;
    /**
     * Sync repository passed ninth, between the bookmark interactor and the user manager
     * repository.
     */
    private final Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider;
    private final Provider<UserManagerRepository> userManagerRepositoryProvider;
    private final Provider<ResourcesRepository> resourcesRepositoryProvider;
    private final Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider;

    /**
     * Parameter order here is the order create passes its arguments in. Every parameter is a
     * Provider of a distinct type, so a reordering in one place and not the other fails to compile
     * instead of wiring values wrongly.
     */
    public MyLibraryPresenterFactory(LibraryModule module,
                                     Provider<LibraryView> viewProvider,
                                     Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider,
                                     Provider<LibraryTracker> libraryTrackerProvider,
                                     Provider<Navigator> navigatorProvider,
                                     Provider<ArchiveSyncInteractor> archiveInteractorProvider,
                                     Provider<LibraryIssuesInteractor> libraryIssuesInteractorProvider,
                                     Provider<BookmarkInteractor2> bookmarksInteractorProvider,
                                     Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider,
                                     Provider<UserManagerRepository> userManagerRepositoryProvider,
                                     Provider<ResourcesRepository> resourcesRepositoryProvider,
                                     Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
        this.libraryTrackerProvider = libraryTrackerProvider;
        this.navigatorProvider = navigatorProvider;
        this.archiveInteractorProvider = archiveInteractorProvider;
        this.libraryIssuesInteractorProvider = libraryIssuesInteractorProvider;
        this.bookmarksInteractorProvider = bookmarksInteractorProvider;
        this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
        this.userManagerRepositoryProvider = userManagerRepositoryProvider;
        this.resourcesRepositoryProvider = resourcesRepositoryProvider;
        this.readerCoroutineDispatchersProvider = readerCoroutineDispatchersProvider;
    }

    /**
     * create names two parameters differently, vProvider and scrNavigatorProvider, but passes them
     * by position to the constructor, where they become viewProvider and navigatorProvider.
     */
    public static MyLibraryPresenterFactory create(LibraryModule module,
                                                   Provider<LibraryView> vProvider,
                                                   Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider,
                                                   Provider<LibraryTracker> libraryTrackerProvider,
                                                   Provider<Navigator> scrNavigatorProvider,
                                                   Provider<ArchiveSyncInteractor> archiveInteractorProvider,
                                                   Provider<LibraryIssuesInteractor> libraryIssuesInteractorProvider,
                                                   Provider<BookmarkInteractor2> bookmarksInteractorProvider,
                                                   Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider,
                                                   Provider<UserManagerRepository> userManagerRepositoryProvider,
                                                   Provider<ResourcesRepository> resourcesRepositoryProvider,
                                                   Provider<CoroutineDispatchers> readerCoroutineDispatchersProvider) {
        return new MyLibraryPresenterFactory(module,
                vProvider,
                calnovoSdkInteractorProvider,
                libraryTrackerProvider,
                scrNavigatorProvider,
                archiveInteractorProvider,
                libraryIssuesInteractorProvider,
                bookmarksInteractorProvider,
                syncLibraryServiceRepositoryProvider,
                userManagerRepositoryProvider,
                resourcesRepositoryProvider,
                readerCoroutineDispatchersProvider);
    }

    /**
     * Static form that takes resolved values in the same order as the module method. The module
     * reference is dereferenced directly, so a null instance throws before any null check runs.
     */
    public static LibraryPresenter provideMyLibraryPresenter$app_release(LibraryModule instance, LibraryView v,
                                                             CalnovoSdkInteractor calnovoSdkInteractor,
                                                             LibraryTracker libraryTracker,
                                                             Navigator scrNavigator,
                                                             ArchiveSyncInteractor archiveInteractor,
                                                             LibraryIssuesInteractor libraryIssuesInteractor,
                                                             BookmarkInteractor2 bookmarksInteractor,
                                                             SyncLibraryServiceRepository syncLibraryServiceRepository,
                                                             UserManagerRepository userManagerRepository,
                                                             ResourcesRepository resourcesRepository,
                                                             CoroutineDispatchers readerCoroutineDispatchers) {
        // The module receives the eleven values exactly as given; only its return value is
        // checked, and a null presenter raises a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideMyLibraryPresenter$app_release(v, calnovoSdkInteractor, libraryTracker, scrNavigator,
                archiveInteractor, libraryIssuesInteractor, bookmarksInteractor, syncLibraryServiceRepository,
                userManagerRepository, resourcesRepository, readerCoroutineDispatchers),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LibraryPresenter get() {
        // Providers are called left to right in argument order, view first and dispatchers last.
        // If one of them throws, the ones after it are not called and no presenter is built.
        return provideMyLibraryPresenter$app_release(module, viewProvider.get(),
                calnovoSdkInteractorProvider.get(),
                libraryTrackerProvider.get(),
                navigatorProvider.get(),
                archiveInteractorProvider.get(),
                libraryIssuesInteractorProvider.get(),
                bookmarksInteractorProvider.get(),
                syncLibraryServiceRepositoryProvider.get(),
                userManagerRepositoryProvider.get(),
                resourcesRepositoryProvider.get(),
                readerCoroutineDispatchersProvider.get());
    }
}
