/*
 * Binds the library screen into the dependency graph. The view given to the constructor is exposed
 * as LibraryView, and the presenter contract is met by a new LibraryPresenter built from that view
 * plus ten injected collaborators.
 */
package app.di.factory

import app.domain.interactor.ArchiveSyncInteractor
import app.domain.interactor.BookmarkInteractor2
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.library.presenter.LibraryPresenter
import app.library.tracking.LibraryTracker
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView
import dagger.Module
import dagger.Provides
import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter as LibraryContract

/**
 * The library tab's view and presenter.
 */
@Module
class LibraryModule(private val view: LibraryView) {

    /**
     * Returns the constructor's view. Every request for LibraryView in a graph that installs this
     * module, including the presenter's view parameter, therefore gets that one instance.
     */
    @Provides
    internal fun provideMyLibraryView(): LibraryView = view

    /**
     * Unscoped, so each injection builds a fresh presenter. The return type is the contract from
     * the view package, imported as LibraryContract because the implementation is also named
     * LibraryPresenter.
     */
    @Provides
    internal fun provideMyLibraryPresenter(
        view: LibraryView,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        libraryTracker: LibraryTracker,
        navigator: Navigator,
        archiveInteractor: ArchiveSyncInteractor,
        libraryIssuesInteractor: LibraryIssuesInteractor,
        bookmarksInteractor: BookmarkInteractor2,
        syncLibraryServiceRepository: SyncLibraryServiceRepository,
        userManagerRepository: UserManagerRepository,
        resourcesRepository: ResourcesRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): LibraryContract = LibraryPresenter(
        view, calnovoSdkInteractor, libraryTracker, navigator, archiveInteractor, libraryIssuesInteractor,
        bookmarksInteractor, syncLibraryServiceRepository, userManagerRepository, resourcesRepository,
        coroutineDispatchers
    )
}
