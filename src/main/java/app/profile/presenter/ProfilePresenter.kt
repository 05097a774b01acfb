/*
 * Builds the entry list for a profile settings screen, picking entries from the user's login state
 * and configuration flags. The base presenter calls getItems, which returns a fixed-order list
 * with null in the slots that are hidden. Entries that never change are built lazily once and
 * reused. The account entry and the store entry are rebuilt on each call because their titles,
 * subtitle and icon depend on current state. Each entry's click handler records an analytics click
 * where one is coded, then asks the navigator or navigateToScreen to open the target.
 */
package app.profile.presenter

import android.util.SparseArray
import app.data.repository.ConfigurationRepository
import app.data.repository.RegionsRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.domain.interactor.AppStateRepository
import app.domain.interactor.TaldevexInteractor
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import preferences.navigation.NavigationIcon
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SettingsItem
import app.settings.profile.PreferencesScreen

/**
 * The view, settings interactor and dispatchers are only handed to the base presenter; the other
 * dependencies are kept as fields so the item builders and click handlers can reach them.
 */
class ProfilePresenter constructor(
    view: PreferencesView,
    private val resourcesRepository: ResourcesRepository,
    private val userRepository: UserManagerRepository,
    private val taldevexInteractor: TaldevexInteractor,
    private val configurationRepository: ConfigurationRepository,
    settingsInteractor: AppStateRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val appNavigator: Navigator,
    private val regionsRepository: RegionsRepository,
    coroutineDispatchers: CoroutineDispatchers,
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {
    /**
     * Returns null rather than a screen id; what the base presenter does with a null id is decided
     * outside this class.
     */
    override val screenId: Int? = null

    /**
     * A lazy delegate builds this item on first access and returns the same instance afterwards,
     * so its title string is resolved only once per presenter.
     */
    private val signInItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_signin),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_account),
            onClick = {
                appNavigator.navigateToSignInForResult(
                    resourcesRepository.getString(R.string.start_reading),
                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * This shares its title string with paymentProfileItem, so if migration is enabled and
     * isOnlyGoogleIapSupported is false, two entries with the same title are listed.
     */
    private val giapMigrationInfoItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_restore_purchases),
            onClick = { appNavigator.navigateToGiapMigrationInfo() }
        )
    }

    private val paymentProfileItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_subscriptions),
            onClick = {
                appNavigator.navigateToPaymentSummary(
                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    private val restorePurchasesItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_restore_purchases),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_restore_purchases),
            onClick = {
                trackClick(R.string.an_click_restore_purchases)
                if (userRepository.isUserLogged()) {
                    appNavigator.navigateToRestorePurchases()
                } else {
                    appNavigator.navigateToSignInForResult(
                        resourcesRepository.getString(R.string.start_reading),
                        resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                    )
                }
            }
        )
    }

    private val favoritesItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_favorites),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_favorite),
            onClick = {
                val parameters = SparseArray<String>().apply {
                    // The analytics parameters are keyed by the integer string-resource id, which
                    // is why a SparseArray is used, and the value is whatever source screen the
                    // view reports at click time.
                    put(R.string.an_storefront, view.getSourceScreen())
                }
                trackClick(R.string.an_click_favorites_list, parameters)

                appNavigator.navigateToFollowedList(
                    "followed_publications",
                    resourcesRepository.getString(R.string.profile_favorites),
                    "issue",
                    0,
                    userRepository.getUserId(),
                    true
                )
            }
        )
    }

    private val preferencesItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_preferences),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_settings),
            onClick = {
                trackClick(R.string.an_click_preferences)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_preferences),
                    PreferencesScreen.PREFERENCES
                )
            }
        )
    }

    private val supportItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_support),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_help),
            onClick = {
                trackClick(R.string.an_click_support)
                navigateToScreen(resourcesRepository.getString(R.string.profile_support), PreferencesScreen.SUPPORT)
            }
        )
    }

    private val aboutItem: PreferenceItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_about),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_info),
            onClick = {
                trackClick(R.string.an_click_about)
                navigateToScreen(resourcesRepository.getString(R.string.profile_about), PreferencesScreen.ABOUT)
            }
        )
    }

    /**
     * The list always has eight slots in the same order, and hidden entries stay as null. Example:
     * logged out with the store disabled gives [signIn, null, null, null, preferences, support,
     * about, null].
     */
    override suspend fun getItems(): List<PreferenceItem?> {
        // Login state is read once so that every conditional slot below uses the same value, even
        // if the state changes partway through building the list.
        val isUserLogged = userRepository.isUserLogged()
        return listOf(
            if (isUserLogged) userProfileItem() else signInItem,
            if (isUserLogged && configurationRepository.isGiapMigrationEnabled()) giapMigrationInfoItem else null,
            if (isUserLogged && !isOnlyGoogleIapSupported()) paymentProfileItem else null,
            if (isUserLogged && configurationRepository.isFavoritesEnabled()) favoritesItem else null,
            preferencesItem,
            supportItem,
            aboutItem,
            getStoreItem()
        )
    }

    /**
     * This is built fresh on each getItems call instead of lazily, so the title follows the
     * account's current social-login state and email.
     */
    private suspend fun userProfileItem(): PreferenceItem {
        return SettingsItem(
            title = getUserProfileItemTitle(),
            icon = NavigationIcon.DrawableIcon(R.drawable.ic_account),
            onClick = {
                trackClick(R.string.an_click_user_profile)
                navigateToScreen(resourcesRepository.getString(R.string.profile_account), PreferencesScreen.ACCOUNT)
            }
        )
    }

    /**
     * Users with a social account see the generic account label. All other users see the value
     * returned by getEmail.
     */
    private suspend fun getUserProfileItemTitle(): String {
        return if (hasSocialAccount()) {
            resourcesRepository.getString(R.string.profile_account)
        } else {
            getEmail()
        }
    }

    /**
     * This is only built when the store flag is on. Its subtitle and icon each fetch the current
     * newsstand separately, so the store entry costs two getCurrentNewsstand calls.
     */
    private suspend fun getStoreItem(): PreferenceItem? =
        if (configurationRepository.isStoreItemEnabled()) {
            SettingsItem(
                title = resourcesRepository.getString(R.string.profile_store),
                subtitle = getNewsstandName(),
                icon = getNewsstandIcon(),
                onClick = {
                    trackClick(R.string.an_click_international_stores)
                    appNavigator.navigateToInternationalStore()
                }
            )
        } else {
            null
        }

    private suspend fun getNewsstandIcon(): NavigationIcon {
        val newsstand = taldevexInteractor.getCurrentNewsstand()
        // The pair is destructured as (country, language), matching the swapped order that
        // getCountryAndLanguageCodeFromLocale returns.
        val (country, language) = getCountryAndLanguageCodeFromLocale(newsstand.localeCode)
        return NavigationIcon.ResourceIcon(regionsRepository.getRegionFlagResource(country, language))
    }

    // Splits a locale code of the form "language_country" into (country, language)
    private fun getCountryAndLanguageCodeFromLocale(locale: String): Pair<String, String> {
        // Example: "en_US" splits into ["en","US"] and returns ("US","en"). With "zh_Hant_TW",
        // only the first two parts are used, giving ("Hant","zh"). With "en_", the trailing empty
        // part is kept, giving ("","en").
        if (locale.contains("_")) {
            val tmp = locale.split("_".toRegex()).toTypedArray()
            return Pair(tmp[1], tmp[0])
        }
        // A code without an underscore gives two empty strings, and those are passed to the region
        // flag lookup as they are.
        return Pair("", "")
    }

    private suspend fun getNewsstandName() = taldevexInteractor.getCurrentNewsstand().name

    /**
     * This is true only when Google billing is supported and neither the Amazon nor the Huawei
     * flag is set. In that case getItems hides the payment profile entry.
     */
    private fun isOnlyGoogleIapSupported() = configurationRepository.run {
        isGoogleIapSupported() && !isAmazonIapEnabled() && !isHuaweiIapSupported()
    }

    /**
     * Nothing inside this class calls this method, so the screen-view event is sent only when a
     * caller invokes it.
     */
    fun trackProfileScreenEvent() {
        calnovoAnalyticsRepository.trackScreen(
            R.string.an_more,
            R.string.an_screen_profile
        )
    }
}
