/*
 * Supplies third-party licence entries as a mutable list through a suspending call.
 */
package app.domain.interactor

import app.braintree.error.LicenseItem

interface ThirdPartyLicencesSource {
    suspend fun getThirdPartyLicences(): ArrayList<LicenseItem>
}
