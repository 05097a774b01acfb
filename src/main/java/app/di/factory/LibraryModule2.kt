/*
 * Wires the Library screen. The module is constructed with the screen's LibraryView2, and its
 * unscoped @Provides methods form a chain: the sync interactor feeds the issues loader, and the
 * loader and the view feed the LibrarySyncPresenter. Because the constructor takes an argument,
 * the module instance must be supplied when the component is built. Each request for the presenter
 * builds a new loader and a new sync interactor.
 */
package app.di.factory

import app.database.repository.NewsstandsDatabaseRepository
import app.domain.interactor.ArchiveSyncInteractor
import app.domain.interactor.LibraryIssuesLoaderImpl
import app.domain.interactor.LibraryIssuesSource
import app.domain.interactor.LibraryIssuesSyncInteractor
import app.domain.interactor.LibraryIssuesSyncInteractorImpl
import app.domain.repository.sdk.SdkRepository
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.library.presenter.LibrarySyncPresenter
import app.taldevex.api.SearchRepository
import app.resources.coroutines.CoroutineDispatchers
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter2
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView2
import dagger.Module
import dagger.Provides

/**
 * The module for the Library screen.
 *
 */
@Module
internal class LibraryModule2 constructor(private val view: LibraryView2) {

    /**
     * Builds the LibraryIssuesSource from the sync interactor provided below, plus archive,
     * database, user and SDK dependencies from the graph. Named arguments keep this mapping
     * independent of parameter order.
     */
    @Provides
    internal fun provideLibraryIssuesLoaderInteractor(
            libraryIssuesSyncInteractor: LibraryIssuesSyncInteractor,
            archiveInteractor: ArchiveSyncInteractor,
            taldevexDatabaseRepository: NewsstandsDatabaseRepository,
            userManagerRepository: UserManagerRepository,
            sdkRepository: SdkRepository
    ): LibraryIssuesSource {
        return LibraryIssuesLoaderImpl(
                libraryIssuesSyncInteractor = libraryIssuesSyncInteractor,
                archiveInteractor = archiveInteractor,
                taldevexDatabaseRepository = taldevexDatabaseRepository,
                sdkRepository = sdkRepository,
                userManagerRepository = userManagerRepository)
    }

    @Provides
    internal fun provideLibraryIssuesSyncInteractor(
            taldevexApiRepository: SearchRepository,
            taldevexDatabaseRepository: NewsstandsDatabaseRepository,
            calnovoSdkRepository: SdkRepository,
            userManagerRepository: UserManagerRepository
    ): LibraryIssuesSyncInteractor {
        // The database repository goes in under the constructor name dbRepository, while the API
        // repository is the app.taldevex.api.SearchRepository binding.
        return LibraryIssuesSyncInteractorImpl(
                taldevexApiRepository = taldevexApiRepository,
                dbRepository = taldevexDatabaseRepository,
                calnovoSdkRepository = calnovoSdkRepository,
                userManagerRepository = userManagerRepository)
    }

    @Provides
    internal fun providePresenter(
            contract: LibraryView2,
            syncLibraryServiceRepository: SyncLibraryServiceRepository,
            loaderInteractor: LibraryIssuesSource,
            calnovoAnalyticsRepository: AnalyticsTracker,
            calnovoCoroutineDispatchers: CoroutineDispatchers
    ): LibraryPresenter2 {
        // The contract argument is resolved through provideView, so the presenter always receives
        // the same view instance the module was created with.
        return LibrarySyncPresenter(
                view = contract,
                syncLibraryServiceRepository = syncLibraryServiceRepository,
                libraryIssuesLoaderInteractor = loaderInteractor,
                calnovoAnalyticsRepository = calnovoAnalyticsRepository,
                calnovoCoroutineDispatchers = calnovoCoroutineDispatchers)
    }

    @Provides
    internal fun provideView(): LibraryView2 {
        return view
    }

}
