/*
 * Provides the restore-purchases interactor and presenter for the view given to the module. The
 * interactor combines the Google purchase interactor, the library sync service and analytics. The
 * presenter receives that interactor, the same Google purchase interactor, the guest migration
 * interactor and the dispatchers, and is exposed under the contract type imported as
 * RestorePurchasesContract.
 */
package app.core.main.shared.presentation.di.dagger.module

import app.domain.interactor.GuestUserMigrationInteractor
import app.domain.interactor.RestorePurchasesInteractor
import app.domain.interactor.RestorePurchasesInteractorImpl
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.profile.presenter.RestorePurchasesPresenter
import app.resources.coroutines.CoroutineDispatchers
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.billing.domain.interactor.GoogleInAppPurchaseInteractor
import dagger.Module
import dagger.Provides
import preferences.navigation.RestorePurchasesView
import preferences.navigation.RestorePurchasesPresenter as RestorePurchasesContract

/**
 * The restore purchases screen: the Google account's purchases restored on the server, then the
 * guest's entitlements merged.
 */
@Module
class RestorePurchasesModule(private val view: RestorePurchasesView) {

    /**
     * Each call creates a new interactor; callers that need the interactor and the presenter to
     * share a Google purchase interactor must pass the same instance to both providers.
     */
    @Provides
    internal fun provideRestorePurchasesInteractor(
        googleInAppPurchaseInteractor: GoogleInAppPurchaseInteractor,
        syncLibraryServiceRepository: SyncLibraryServiceRepository,
        calnovoAnalyticsRepository: AnalyticsTracker
    ): RestorePurchasesInteractor =
        RestorePurchasesInteractorImpl(googleInAppPurchaseInteractor, syncLibraryServiceRepository, calnovoAnalyticsRepository)

    /**
     * The concrete presenter and the contract share the simple name RestorePurchasesPresenter,
     * which is why the contract is imported under an alias. The view always comes from this
     * module's constructor.
     */
    @Provides
    internal fun provideRestorePurchasesPresenter(
        restorePurchasesInteractor: RestorePurchasesInteractor,
        googleInAppPurchaseInteractor: GoogleInAppPurchaseInteractor,
        guestUserMigrationInteractor: GuestUserMigrationInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): RestorePurchasesContract = RestorePurchasesPresenter(
        view, restorePurchasesInteractor, googleInAppPurchaseInteractor, guestUserMigrationInteractor, coroutineDispatchers
    )
}
