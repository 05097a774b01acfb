/*
 * Builds the reader section of the preferences list: a title, a switch for thumbnail navigation
 * and a dropdown for the default reading mode. Each item writes user changes straight to
 * ReaderSettings through its callback. Initial values come from ReaderSettings when the presenter
 * is constructed. Properties initialise in declaration order, and getItems hands the same three
 * instances to the NavigationListPresenter base.
 */
package app.profile.presenter

import app.domain.interactor.AppStateRepository
import app.domain.interactor.ReaderSettings
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import app.resources.coroutines.CoroutineDispatchers
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import preferences.navigation.DropdownItem
import preferences.navigation.DropdownOption
import preferences.navigation.PreferenceItem
import preferences.navigation.PreferencesView
import preferences.navigation.SwitchNavigationItem
import preferences.navigation.TitleSectionNavigationItem

class ReaderPreferencesPresenter(
    view: PreferencesView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: AppStateRepository,
    calnovoAnalyticsRepository: AnalyticsTracker,
    appNavigator: Navigator,
    private val preferencesInteractor: ReaderSettings,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_reader_preferences

    /**
     * Maps each readingModes string to an option: "pdf" gives the PDF option, "html" gives the
     * text option, and any other string is dropped. The input order is kept, so ["html", "epub",
     * "pdf"] yields text then PDF. Although lazy, this is evaluated during construction, because
     * defaultReadingMode reads it in its initialiser.
     */
    private val defaultReadingModeOptions by lazy {
        preferencesInteractor.readingModes.mapNotNull {
            when (it) {
                TEXT -> DropdownOption(
                    resourcesRepository.getString(R.string.text_reading_mode),
                    ReadMode.TEXT.value
                )

                PDF -> DropdownOption(
                    resourcesRepository.getString(R.string.pdf_reading_mode),
                    ReadMode.PDF.value
                )

                else -> null
            }
        }
    }

    private val titleSection =
        TitleSectionNavigationItem(resourcesRepository.getString(R.string.profile_preferences_reader))

    /**
     * The switch state is read once, at construction. Each toggle passes the new boolean directly
     * to saveEnableThumbnailNavigation.
     */
    private val thumbNav = SwitchNavigationItem(
        title = resourcesRepository.getString(R.string.profile_preferences_reader_thumbnail_title),
        subtitle = resourcesRepository.getString(R.string.profile_preferences_peader_thumbnail_description),
        onCheck = {
            preferencesInteractor.saveEnableThumbnailNavigation(it)
        },
        status = preferencesInteractor.enableThumbnailNavigation
    )

    /**
     * The dropdown works with the integer values of ReadMode. onChange converts the chosen integer
     * back to a ReadMode before saving it.
     */
    private val defaultReadingMode = DropdownItem(
        title = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_title),
        subtitle = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_description),
        onChange = {
            preferencesInteractor.saveDefaultReadingMode(mapOptionToReadMode(it))
        },
        options = defaultReadingModeOptions,
        chosenOption = preferencesInteractor.defaultReadingMode
    )

    /**
     * Any integer that matches neither the PDF nor the TEXT value falls back to PDF, so a save
     * always receives a valid mode.
     */
    private fun mapOptionToReadMode(option: Int): ReadMode {
        return when (option) {
            ReadMode.PDF.value -> ReadMode.PDF
            ReadMode.TEXT.value -> ReadMode.TEXT
            else -> ReadMode.PDF
        }
    }

    /**
     * Every call returns the same item instances in a fixed order: title, switch, dropdown.
     */
    override suspend fun getItems(): List<PreferenceItem> {
        return listOf(
            titleSection,
            thumbNav,
            defaultReadingMode
        )
    }

    companion object {
        /**
         * These are the strings compared against readingModes. The text mode is keyed by "html".
         */
        private const val PDF = "pdf"
        private const val TEXT = "html"
    }
}
