/*
 * Lists the reader's how-to-navigate help as settings rows, one per option that
 * ReaderCustomizationInteractor reports. getItems asks the interactor for its options on every
 * call and maps each option to a row with a title, a description and an icon, keeping the
 * interactor's order. Nothing is cached, so a changed option list shows up the next time items are
 * requested. screenId is null, so this presenter hands the base no screen id.
 */
package app.profile.presenter

import app.domain.interactor.AppStateRepository
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SettingsItem
import preferences.navigation.NavigationIcon.DrawableIcon
import app.navigation.Navigator
import app.resources.coroutines.CoroutineDispatchers
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption.BOOKMARK
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption.CONTENT_OVERVIEW
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption.PDF_MODE
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption.SWIPE
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption.TAP_ON
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption.TEXT_MODE
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption.TEXT_TOOLS

class ReaderCustomizationPresenter(
    view: PreferencesView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: AppStateRepository,
    calnovoAnalyticsRepository: AnalyticsTracker,
    appNavigator: Navigator,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    /**
     * Null leaves the screen without an id; the nullable type is what allows this.
     */
    override val screenId: Int? = null

    /**
     * Because when is used as an expression over the enum, the compiler demands a branch for every
     * option, so adding a new option fails to build until a row is added here. No branch sets
     * onClick, and the strings are fetched again on each call.
     */
    private fun getHowToNavigateItem(option: ReaderCustomizationInteractor.HowToNavigateOption): PreferenceItem =
        when (option) {
            TAP_ON -> SettingsItem(
                title = resourcesRepository.getString(R.string.tap_on_title),
                subtitle = resourcesRepository.getString(R.string.tap_on_description),
                icon = DrawableIcon(R.drawable.ic_how_to_nav_tap_on_screen)
            )
            SWIPE -> SettingsItem(
                title = resourcesRepository.getString(R.string.swipe_title),
                subtitle = resourcesRepository.getString(R.string.swipe_desc),
                icon = DrawableIcon(R.drawable.ic_how_to_nav_swipe_right_to_left)
            )
            PDF_MODE -> SettingsItem(
                title = resourcesRepository.getString(R.string.pdf_mode_title),
                subtitle = resourcesRepository.getString(R.string.pdf_mode_description),
                icon = DrawableIcon(R.drawable.ic_how_to_nav_pdf_mode)
            )
            TEXT_MODE -> SettingsItem(
                title = resourcesRepository.getString(R.string.text_mode_title),
                subtitle = resourcesRepository.getString(R.string.text_mode_description),
                icon = DrawableIcon(R.drawable.ic_how_to_nav_text_mode)
            )
            TEXT_TOOLS -> SettingsItem(
                title = resourcesRepository.getString(R.string.text_tools_title),
                subtitle = resourcesRepository.getString(R.string.text_tools_description),
                icon = DrawableIcon(R.drawable.ic_how_to_nav_text_tools)
            )
            BOOKMARK -> SettingsItem(
                title = resourcesRepository.getString(R.string.bookmark_title),
                subtitle = resourcesRepository.getString(R.string.bookmark_description),
                icon = DrawableIcon(R.drawable.ic_how_to_nav_bookmarks)
            )
            CONTENT_OVERVIEW -> SettingsItem(
                title = resourcesRepository.getString(R.string.pages_overview_title),
                subtitle = resourcesRepository.getString(R.string.pages_overview_description),
                icon = DrawableIcon(R.drawable.ic_how_to_nav_content_overview)
            )
        }

    /**
     * Maps the interactor's list in order, one row per entry. An empty list yields no rows, and a
     * repeated option yields a repeated row. For example, [SWIPE, BOOKMARK] becomes the swipe row
     * followed by the bookmark row.
     */
    private fun getHowToNavigateOptions() =
        readerCustomizationInteractor
            .getHowToNavigateOptions().map(this::getHowToNavigateItem)

    /**
     * Unlike the other presenters, this list never holds null, and each call builds fresh items.
     */
    override suspend fun getItems(): List<PreferenceItem?> {
        return getHowToNavigateOptions()
    }
}
