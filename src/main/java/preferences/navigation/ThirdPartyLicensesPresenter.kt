/*
 * Declares the single request for loading third-party library licenses.
 */
package preferences.navigation

import com.calnovo.core.presentation.mvp.contract.MvpView

interface ThirdPartyLicensesPresenter : MvpView {
    fun getThirdPartyLibrariesLicense()
}
