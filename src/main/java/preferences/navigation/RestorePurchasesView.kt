/*
 * Declares the callbacks a purchase-restore screen receives: an error, a Google account chooser
 * request, completion, hiding the loading indicator, and the name of the source screen.
 */
package preferences.navigation

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface RestorePurchasesView : BaseView {
    fun onUnexpectedError()
    fun showGoogleAccountsChooser()
    fun onRestorePurchasesCompleted()
    fun hideLoading()

    fun getSourceScreen(): String
}
