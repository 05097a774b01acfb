/*
 * Restores purchases for a Google account the user picks, then merges the guest user's
 * entitlements into that account. A click first opens the account chooser, and the chosen email
 * starts the background sequence. That sequence resolves the user id, restores purchases, waits
 * and merges. The loading indicator shows for the whole run and is hidden on success and on error.
 */
package app.profile.presenter

import app.domain.interactor.GuestUserMigrationInteractor
import app.domain.interactor.RestorePurchasesInteractor
import com.calnovo.billing.domain.interactor.GoogleInAppPurchaseInteractor
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.coroutines.CoroutineDispatchers
import kotlinx.coroutines.delay
import preferences.navigation.RestorePurchasesPresenter as RestorePurchasesContract
import preferences.navigation.RestorePurchasesView

class RestorePurchasesPresenter(
    private val view: RestorePurchasesView,
    private val restorePurchasesInteractor: RestorePurchasesInteractor,
    private val googleInAppPurchaseInteractor: GoogleInAppPurchaseInteractor,
    private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), RestorePurchasesContract {

    override fun onGoogleAccountToRestoreSelected(email: String) {
        view.showLoading()

        // The steps run one after another inside one task. A failure at any step skips the steps
        // after it and goes to onError.
        runTask(
            {
                // The id resolved from the email is passed to both the restore call and the merge
                // call.
                val userId = googleInAppPurchaseInteractor.getUserIdByEmail(email)
                restorePurchasesInteractor.restorePurchases(userId)
                // Fixed pause between restoring and merging the guest user's entitlements
                delay(5000)
                // The source screen is read from the view when the merge runs, after the pause.
                guestUserMigrationInteractor.mergeGuestUserEntitlements(view.getSourceScreen(), userId)
            },
            onSuccess = {
                view.hideLoading()
                view.onRestorePurchasesCompleted()
            },
            onError = {
                view.hideLoading()
                view.onUnexpectedError()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /**
     * A click only opens the chooser. The restore begins when the chooser reports an account
     * through onGoogleAccountToRestoreSelected.
     */
    override fun onRestorePurchasesClick() {
        view.showGoogleAccountsChooser()
    }
}
