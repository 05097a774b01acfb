/*
 * Declares how a view receives the loaded list of third-party licenses to display.
 */
package preferences.navigation

import app.braintree.error.LicenseItem

interface ThirdPartyLicensesView {
    fun showThirdPartyLicense(licenses: ArrayList<LicenseItem>)
}
