/*
 * Declares the inputs a purchase-restore flow takes: a click that starts it and the Google account
 * string chosen for it.
 */
package preferences.navigation

import com.calnovo.core.presentation.mvp.contract.MvpView

interface RestorePurchasesPresenter : MvpView {
    fun onGoogleAccountToRestoreSelected(googleAccount: String)
    fun onRestorePurchasesClick()
}
