/*
 * Restores a user's purchases through the in-app purchase interactor, then saves a false
 * sync-library flag and tracks a restore-purchases analytics action. The steps run in order, so if
 * the restore throws, the flag and the tracking are skipped.
 */
package app.domain.interactor

import com.calnovo.billing.domain.interactor.GoogleInAppPurchaseInteractor
import app.domain.repository.sync.SyncLibraryServiceRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class RestorePurchasesInteractorImpl(
    private val googleInAppPurchaseInteractor: GoogleInAppPurchaseInteractor,
    private val syncLibraryServiceRepository: SyncLibraryServiceRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
) : RestorePurchasesInteractor {

    override suspend fun restorePurchases(userId: Long) {
        googleInAppPurchaseInteractor.restorePurchases(userId)
        syncLibraryServiceRepository.saveSyncLibrary(false)
        calnovoAnalyticsRepository.trackAction(R.string.an_action_restore_purchases)
    }
}
