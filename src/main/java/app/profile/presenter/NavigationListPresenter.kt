/*
 * Shared base for preference list screens. Subclasses supply screenId and getItems, and this class
 * handles screen tracking, loading the items, click tracking and navigation. onViewCreated tracks
 * the screen and then loads the items, while onRefresh only reloads them. Items are produced in
 * runTask on coroutineDispatchers, and nulls are removed before view.setup, which lets subclasses
 * hide an entry by returning null.
 */
package app.profile.presenter

import android.util.SparseArray
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.data.repository.ConfigurationRepository
import app.domain.interactor.AppStateRepository
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesPresenter
import preferences.navigation.PreferencesView
import app.settings.profile.PreferencesScreen

abstract class NavigationListPresenter(protected val view: PreferencesView,
                                       private val appNavigator: Navigator,
                                       private val configurationRepository: ConfigurationRepository,
                                       private val settingsInteractor: AppStateRepository,
                                       private val calnovoAnalyticsRepository: AnalyticsTracker,
                                       private val coroutineDispatchers: CoroutineDispatchers) : BasePresenter(),
    PreferencesPresenter {

    /**
     * A null value skips screen tracking entirely.
     */
    abstract val screenId: Int?

    private fun isOnlyGoogleIapSupported() =
        configurationRepository.isGoogleIapSupported() && !configurationRepository.isAmazonIapEnabled() && !configurationRepository.isBraintreeEnabled()

    /**
     * Calls getItems again on every run, so subclasses decide whether their items change between
     * refreshes.
     */
    private fun setupItems() {
        runTask({ getItems() }, onSuccess = {
            view.setup(it.filterNotNull())
        }, coroutineDispatchers = coroutineDispatchers)
    }

    abstract suspend fun getItems(): List<PreferenceItem?>

    /**
     * A missing email becomes an empty string rather than null.
     */
    protected suspend fun getEmail(): String =
        settingsInteractor.getUserInformation().email.orEmpty()

    /**
     * Returns true when social login is enabled, Gigya is present, or Google is the only billing
     * option. For example, Google IAP supported with Braintree enabled, and no social login or
     * Gigya, gives false.
     */
    protected fun hasSocialAccount(): Boolean {
        return configurationRepository.isSocialLoginEnabled() || isOnlyGoogleIapSupported() || configurationRepository.hasGigya()
    }

    /**
     * Passes the enum constant's name, so renaming a PreferencesScreen constant changes the value
     * the navigator receives.
     */
    fun navigateToScreen(title: String, navigationListScreen: PreferencesScreen) {
        appNavigator.navigateToScreen(title, navigationListScreen.name)
    }

    override fun onRefresh() {
        setupItems()
    }

    override fun onViewCreated() {
        trackScreen()
        setupItems()
    }

    override fun trackClick(trackerViewId: Int, params: SparseArray<String>?) {
        calnovoAnalyticsRepository.trackClick(trackerViewId, params)
    }

    fun trackScreen() {
        // Sends the fixed section string together with this screen's id.
        screenId?.let {
            calnovoAnalyticsRepository.trackScreen(R.string.an_more, it)
        }
    }

}
