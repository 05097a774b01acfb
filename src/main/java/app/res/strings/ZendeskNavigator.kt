package app.res.strings

import app.braintree.error.DeviceMetadataView
import app.navigation.Navigator
import com.audiencemedia.app2189.R

/**
 * Opens the help center and its contact form. They are pages of the help center's address,
 * shown in the app's web view; its app and client ids, categories and the device metadata are
 * what a help center SDK would be given.
 */
class ZendeskNavigator(private val navigator: Navigator) {

    fun navigateToHelp(
        zendeskTitle: Int,
        zendeskUrl: Int,
        zendeskAppName: Int,
        zendeskAppId: Int,
        zendeskClientId: Int,
        zendeskCategories: Int,
        showContactUsInHelp: Int,
        deviceMetadataView: DeviceMetadataView
    ) {
        navigator.navigateToExternalUrl(zendeskTitle, zendeskUrl)
    }

    fun navigateToContactUs(
        zendeskUrl: Int,
        zendeskAppName: Int,
        zendeskAppId: Int,
        zendeskClientId: Int,
        deviceMetadataView: DeviceMetadataView
    ) {
        navigator.navigateToExternalUrl(R.string.profile_support_contactus, zendeskUrl)
    }
}
