/*
 * Sends the user to the preferences screen opened at its download-options section. The screen
 * title is looked up from string resources on each call, and the section is passed as the enum
 * constant's name, so the receiving screen must match on that string.
 */
package app.issue.presenter

import app.resources.coroutines.CoroutineDispatchers
import app.domain.interactor.CalnovoSdkInteractor
import app.core.common.base.shared.presentation.presenter.DownloadOptionsContract
import app.navigation.Navigator
import app.resources.repository.ResourcesRepository
import app.settings.profile.PreferencesScreen
import com.audiencemedia.app2189.R
import javax.inject.Inject

class DownloadOptionsPresenter @Inject constructor(
    val calnovoSdkInteractor: CalnovoSdkInteractor,
    val navigator: Navigator,
    val resourcesRepository: ResourcesRepository,
    val coroutineDispatchers: CoroutineDispatchers
) : DownloadOptionsContract {

    override fun openPreferences() {
        navigator.navigateToScreen(
            resourcesRepository.getString(R.string.profile_preferences),
            PreferencesScreen.DOWNLOAD_OPTIONS.name
        )
    }
}
