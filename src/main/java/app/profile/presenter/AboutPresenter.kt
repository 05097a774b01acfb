/*
 * Builds the entries of an About settings screen and hands them to the NavigationListPresenter
 * base through getItems. Every entry is built once, when the presenter is constructed, and its
 * title is fixed at that point. Each click lambda logs an analytics event and then asks the
 * navigator to open a page. Which legal, CCPA and do-not-sell entries appear is decided again on
 * every getItems call, from whether the configured URLs are empty. The version entry keeps a click
 * counter on the presenter and uses it to switch test mode in the app state repository.
 */
package app.profile.presenter

import android.util.SparseArray
import app.resources.coroutines.CoroutineDispatchers
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import app.domain.interactor.AppStateRepository
import app.domain.interactor.AnalyticsTracker as AuthenticationTrackingInteractor
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SettingsItem
import preferences.navigation.VersionNavigationItem
import app.settings.profile.AboutFragment
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class AboutPresenter(
    view: PreferencesView,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val settingsInteractor: AppStateRepository,
    private val authenticationTrackingInteractor: AuthenticationTrackingInteractor,
    private val appNavigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view = view,
    appNavigator = appNavigator,
    configurationRepository = configurationRepository,
    settingsInteractor = settingsInteractor,
    calnovoAnalyticsRepository = calnovoAnalyticsRepository,
    coroutineDispatchers = coroutineDispatchers
) {
    override val screenId: Int = R.string.an_screen_about

    /**
     * Counts version clicks since the last test-mode switch and stays between 0 and 10. It is only
     * held in memory, so a new presenter starts again from 0.
     */
    private var clicksOnVersion = 0

    /**
     * Checked on each getItems call, so a CCPA URL set later adds the entry on the next call.
     */
    private fun hasCCPA(): Boolean {
        return configurationRepository.ccpaUrl.isNotEmpty()
    }

    /**
     * The title is read once, at construction. The click navigates with fixed string resource ids
     * rather than with the configured URL.
     */
    private val ccpa = SettingsItem(
        title = configurationRepository.ccpaTitle,
        onClick = {
            calnovoAnalyticsRepository.trackClick(R.string.an_click_ccpa)
            appNavigator.navigateToCCPA(R.string.ccpa_title, R.string.ccpa_url)
        }
    )

    private fun hasDoNotSellMyData(): Boolean {
        return configurationRepository.doNotSellMyDataUrl.isNotEmpty()
    }

    private val doNotSellMyData = SettingsItem(
        title = configurationRepository.doNotSellMyDataTitle,
        onClick = {
            calnovoAnalyticsRepository.trackClick(R.string.an_click_do_not_sell_data)
            appNavigator.navigateToDoNotSellMyData(R.string.do_not_sell_data_title, R.string.do_not_sell_data_url)
        }
    )

    private fun hasCustomTermsOfServiceUrl(): Boolean {
        return configurationRepository.customTermsOfServiceUrl.isNotEmpty()
    }

    /**
     * The URL is read from configurationRepository only when the item is clicked, so the current
     * value is used. Tracking goes through the authentication tracker instead of the analytics
     * tracker.
     */
    private val termsAndConditions = SettingsItem(
        title = resourcesRepository.getString(R.string.profile_about_terms_of_service),
        onClick = {
            trackOpenTermsOfServiceEvent(resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings))
            appNavigator.navigateToTermsOfService(R.string.profile_about_terms_of_service, configurationRepository.termsOfServiceUrl)
        }
    )

    private fun hasCustomPrivacyPolicyUrl(): Boolean {
        return configurationRepository.customPrivacyPolicyUrl.isNotEmpty()
    }

    private val privacyPolicy = SettingsItem(
        title = resourcesRepository.getString(R.string.profile_about_privacy_policy),
        onClick = {
            trackOpenPrivacyPolicyEvent(resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings))
            appNavigator.navigateToPrivacyPolicy(R.string.profile_about_privacy_policy, configurationRepository.privacyPolicyUrl)
        }
    )

    private val thirdParty = SettingsItem(
        title = resourcesRepository.getString(R.string.profile_about_third_party_libraries),
        onClick = {
            trackOpenThirdPartiesLibrariesEvent()
            appNavigator.navigateToThirdPartyLibraries()
        }
    )

    /**
     * If the view is not an AboutFragment, the title falls back to an empty string and the
     * test-mode messages are skipped.
     */
    private val appVersion = VersionNavigationItem(
        title = (view as? AboutFragment)?.getVersion() ?: "",
        subtitle = resourcesRepository.getString(R.string.powered_by_calnovo_pro) + " v1.47.4",
        onClick = {
            // Every tenth further click on the version toggles the test mode
            if (clicksOnVersion == 10) {
                // Example: from 0, clicks one to ten raise the counter to 10. The eleventh click
                // flips test mode and resets the counter to 0, so the next flip needs eleven more
                // clicks.
                clicksOnVersion = if (!settingsInteractor.isTestModeEnabled()) {
                    settingsInteractor.enableTestMode()
                    (view as? AboutFragment)?.showTestModeEnabled()
                    0
                } else {
                    settingsInteractor.disableTestMode()
                    (view as? AboutFragment)?.showTestModeDisabled()
                    0
                }
            } else {
                clicksOnVersion++
            }
        }
    )

    /**
     * Order is the legal entries, then third-party libraries, CCPA, do-not-sell and the version
     * entry last. Example: with only a custom privacy URL set and no CCPA or do-not-sell URL, the
     * list is privacy policy, third-party libraries, version.
     */
    override suspend fun getItems(): List<PreferenceItem> {
        val result = mutableListOf<PreferenceItem>()
        // If neither custom url is set, both items are shown.
        if (!hasCustomTermsOfServiceUrl() && !hasCustomPrivacyPolicyUrl()) {
            result.add(termsAndConditions)
            result.add(privacyPolicy)
        } else {
            // Otherwise only the items whose custom url is set are shown.
            if (hasCustomTermsOfServiceUrl()) {
                result.add(termsAndConditions)
            }
            if (hasCustomPrivacyPolicyUrl()) {
                result.add(privacyPolicy)
            }
        }
        result.add(thirdParty)
        if (hasCCPA()) result.add(ccpa)
        if (hasDoNotSellMyData()) result.add(doNotSellMyData)
        result.add(appVersion)
        return result
    }

    private fun trackOpenPrivacyPolicyEvent(sourcePage: String) {
        // Keys are the SDK's string resource ids for parameter names. The value is the source
        // screen text passed in.
        val paramsMap = SparseArray<String>()
        paramsMap.put(
            com.calnovo.sdk.R.string.an_param_source_screen,
            sourcePage
        )

        calnovoAnalyticsRepository.trackClick(R.string.an_click_privacy_policy, paramsMap)
    }

    private fun trackOpenTermsOfServiceEvent(sourceScreen: String) {
        val paramsMap = SparseArray<String>()
        paramsMap.put(
            com.calnovo.sdk.R.string.an_param_source_screen,
            sourceScreen
        )
        // The same source-screen parameter is built here, but the event goes through
        // trackClickOnConditionsLink instead of trackClick.
        authenticationTrackingInteractor.trackClickOnConditionsLink(
            R.string.an_click_terms_and_conditions,
            paramsMap
        )
    }

    private fun trackOpenThirdPartiesLibrariesEvent() {
        // Sent with no parameter map, unlike the privacy and terms events.
        calnovoAnalyticsRepository.trackClick(R.string.an_click_third_parties_licenses)
    }
}
