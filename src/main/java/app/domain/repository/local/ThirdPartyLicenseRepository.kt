package app.domain.repository.local

import android.content.Context
import app.braintree.error.LicenseItem
import app.domain.interactor.ThirdPartyLicencesSource
import com.audiencemedia.app2189.R

/**
 * The third-party libraries the app is built with and their licences, from the app's resources.
 */
class ThirdPartyLicenseRepository(context: Context) : ThirdPartyLicencesSource {

    private val resources = context.applicationContext.resources

    override suspend fun getThirdPartyLicences(): ArrayList<LicenseItem> {
        val names = resources.getStringArray(R.array.third_party_library_names)
        val licenses = resources.getStringArray(R.array.third_party_library_licenses)
        return names.zip(licenses) { name, license -> LicenseItem(name, license) }.toCollection(ArrayList())
    }
}
