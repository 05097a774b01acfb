/*
 * Runs app start-up steps by handing each one to an injected collaborator. Analytics setup starts
 * the session with a download callback, logs in the current user if there is one, then registers
 * every tracker with both the reader wrapper and the global Analytics object. Reader setup starts
 * the reader and then registers a callback that updates archive state in a coroutine. Sharing and
 * sync setup each make a single call, and this class enforces no order among the four public
 * steps.
 */
package app.initialization.interactor

import app.domain.interactor.AppSession
import app.domain.interactor.ArchiveSyncInteractor
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.initialization.repository.ReaderSdkContract
import app.lib.analytics.data.tracker.Analytics
import app.resources.coroutines.CoroutineDispatchers
import app.resources.CoroutineLauncher
import app.sharing.SharingFeature
import com.calnovo.baseapplication.common.domain.mapper.mapIssueIdentifierToArchiveDto
import com.calnovo.sdk.CalnovoPro
import app.user.repository.UserManagerRepository

class InitializationInteractorImpl(
    private val calnovoReaderInitializationRepository: ReaderSdkContract,
    private val userManagerRepository: UserManagerRepository,
    internal val archiveInteractor: ArchiveSyncInteractor,
    private val syncLibraryServiceRepository: SyncLibraryServiceRepository,
    private val analyticsTrackerInteractor: AppSession,
    private val branchIoRepository: SharingFeature,
    internal val coroutineDispatchers: CoroutineDispatchers
) : InitializationInteractor {

    /**
     * Passed to the session as a callback. Each call launches a coroutine for the SDK download
     * with a newly constructed CoroutineDispatchers, not the injected one.
     */
    private fun downloadIssue(issueId: Int) {
        CoroutineLauncher.launch({
            CalnovoPro.sdk().content.downloadIssue(issueId)
        }, coroutineDispatchers = CoroutineDispatchers())
    }

    override fun initializeAnalytics() {
        // The session is initialized first, so login and getTrackers below only run on an
        // initialized session.
        analyticsTrackerInteractor.initialize(::downloadIssue)
        // Anonymous users skip login, so the session only receives a user id when isUserLogged is
        // true.
        if (userManagerRepository.isUserLogged()) {
            analyticsTrackerInteractor.login(userManagerRepository.getUserId())
        }
        // Each tracker is registered twice, with the reader wrapper and with the global Analytics
        // object; an empty list registers nothing.
        analyticsTrackerInteractor.getTrackers().forEach {
            calnovoReaderInitializationRepository.addAnalyticTracker(it)
            Analytics.addTracker(it)
        }
    }

    override fun initializeReaderSDK() {
        calnovoReaderInitializationRepository.initializeReader()
        // Set after initializeReader. The callback maps the identifier it receives, with the flag
        // true, into a one-element archive list and updates archive state in a coroutine on the
        // injected dispatchers.
        calnovoReaderInitializationRepository.setThankYouCallbackAction {
            CoroutineLauncher.launch({
                archiveInteractor.updateArchiveState(listOf(mapIssueIdentifierToArchiveDto(it, true)))
            }, coroutineDispatchers = coroutineDispatchers)
        }
    }

    override fun initializeSharingRepository() {
        branchIoRepository.initialize()
    }

    override fun initializeSyncLibraryService() {
        syncLibraryServiceRepository.initializeSyncLibraryService()
    }
}
