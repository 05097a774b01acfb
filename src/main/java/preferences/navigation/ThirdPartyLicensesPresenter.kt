package preferences.navigation

import toolkit.mvp.MvpView

/**
 * Loads third-party license data for the licenses screen.
 */
interface ThirdPartyLicensesPresenter : MvpView {
    fun getThirdPartyLibrariesLicense()
}
