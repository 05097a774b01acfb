/*
 * Builds the account screen's rows and runs sign-out on top of NavigationListPresenter. getItems
 * supplies an email row, a user-id row, an optional change-password row and a sign-out row, with
 * null in place of rows that do not apply. The three fixed rows are lazy, so their strings and the
 * change-password flag are read once, on first use, and then reused. signOut runs the logout and
 * stops library sync through runTask. On success it clears the Gigya session when one is in use
 * and navigates with a result code, and it shows the loading state around the work.
 */
package app.profile.presenter

import app.domain.interactor.AppStateRepository
import app.domain.interactor.UserProfileInteractor
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SettingsItem
import preferences.navigation.NavigationIcon.DrawableIcon
import app.settings.profile.PreferencesScreen
import app.settings.profile.SignOutFragment
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.gigya.android.sdk.Gigya
import com.calnovo.analytics.domain.repository.AnalyticsTracker

class AccountPresenter(
    view: PreferencesView,
    configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    settingsInteractor: AppStateRepository,
    private val userProfileInteractor: UserProfileInteractor,
    calnovoAnalyticsRepository: AnalyticsTracker,
    private val appNavigator: Navigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_account

    /**
     * Built on first access. A click records the tap and opens the user-id screen, using the same
     * string as both the row title and the screen heading.
     */
    private val userIdItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_account_userid),
            onClick = {
                trackClick(R.string.an_click_user_id)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_account_userid),
                    PreferencesScreen.USER_ID
                )
            }
        )
    }

    private val changePasswordItem by lazy {
        // The flag is read once, when the lazy value is first used; when it is false the row stays
        // null for the life of this presenter.
        if (resourcesRepository.getBoolean(R.bool.allow_change_password))
            SettingsItem(
                title = resourcesRepository.getString(R.string.profile_account_changepassword),
                onClick = {
                    trackClick(R.string.an_click_change_password_user_profile)
                    appNavigator.navigateToChangePassword()
                }
            )
        else null
    }

    private val signOutItem by lazy {
        SettingsItem(
            title = resourcesRepository.getString(R.string.profile_account_signout),
            onClick = {
                trackClick(R.string.an_click_sign_out_user_profile)
                (view as? SignOutFragment)?.showSignOutDialog()
            }
        )
    }

    private suspend fun getEmailItem(): PreferenceItem? {
        // Accounts with a social login get no email row, so the list holds null in its place.
        if (hasSocialAccount()) return null

        val email = getEmail()
        return SettingsItem(
            title = email,
            icon = DrawableIcon(R.drawable.ic_account_circle_black_24_px)
        )
    }

    override suspend fun getItems(): List<PreferenceItem?> {
        return listOf(
            getEmailItem(),
            userIdItem,
            changePasswordItem,
            signOutItem
        )
    }

    fun signOut() {
        // Loading is shown before the task starts and hidden on both the success path and the
        // error path, so the view never stays in the loading state after the task ends.
        view.showLoading()
        runTask(
            task = {
                userProfileInteractor.logoutUser()
                view.stopLibrarySync()
            },
            onSuccess = {
                if (userProfileInteractor.hasGigya()) {
                    Gigya.getInstance<Any>().logout()
                }
                view.hideLoading()
                // -1 is Activity.RESULT_OK
                appNavigator.navigate(-1)
            },
            onError = {
                view.hideLoading()
                view.onUnexpectedError()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
