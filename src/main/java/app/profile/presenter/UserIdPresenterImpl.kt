/*
 * Builds a one-row preference list that shows the current user's id as a text label. All six
 * constructor dependencies are handed to NavigationListPresenter, and this class supplies only the
 * screen id and the items.
 */
package app.profile.presenter

import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import app.domain.interactor.AppStateRepository
import preferences.navigation.LabelItem
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.data.repository.ConfigurationRepository

class UserIdPresenterImpl(
    view: PreferencesView,
    private val settingsInteractor: AppStateRepository,
    appNavigator: Navigator,
    configurationRepository: ConfigurationRepository,
    calnovoAnalyticsRepository: AnalyticsTracker,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * The base contract allows null here, but this screen always supplies its own string resource.
     */
    override val screenId: Int? = R.string.an_screen_user_id

    /**
     * Always returns exactly one item, the id label.
     */
    override suspend fun getItems(): List<PreferenceItem> = listOf(userIDItem())

    /**
     * The id is converted with toString. Any exception from getUserInformation propagates out of
     * getItems.
     */
    private suspend fun getUserID() = settingsInteractor.getUserInformation().id.toString()

    private suspend fun userIDItem(): PreferenceItem = LabelItem(getUserID())
}
