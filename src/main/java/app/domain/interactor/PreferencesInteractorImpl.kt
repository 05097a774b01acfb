/*
 * Reads and writes reader settings across two stores. ReaderConfigRepository holds what the reader
 * SDK starts with, and CalnovoSdkInteractor holds the settings the running SDK applies.
 * Mobile-data downloads and auto-delete are read from the SDK but saved to both, so the current
 * session and the next start agree. Automatic downloads, thumbnail navigation and the default
 * reading mode live only in the reader configuration. Reading modes and e-mail options come from
 * ConfigurationRepository, and the login state comes from UserManagerRepository.
 */
package app.domain.interactor

import app.data.repository.ConfigurationRepository
import app.domain.repository.reader.ReaderConfigRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

/**
 * The reader, download and library settings: kept with the app's reader settings (what the reader
 * SDK starts with) and handed to the running SDK where it holds the setting itself.
 */
class PreferencesInteractorImpl(
    private val userManagerRepository: UserManagerRepository,
    private val readerConfigurationRepository: ReaderConfigRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val resourcesRepository: ResourcesRepository,
    private val configurationRepository: ConfigurationRepository
) : ReaderSettings {

    override val automaticallyDownloadIssues get() = readerConfigurationRepository.isAutomaticallyDownloadIssues()
    override val enableThumbnailNavigation get() = readerConfigurationRepository.shouldEnableThumbnailNavigation()
    /**
     * Read from the running SDK rather than from the saved reader configuration, although
     * saveDownloadUsingCellular writes both.
     */
    override val downloadUsingCellular get() = calnovoSdkInteractor.allowMobileDataDownloads()
    override val autoDeleteMode get() = calnovoSdkInteractor.getAutoDeleteMode()

    override fun saveAutomaticallyDownloadIssues(enabled: Boolean) =
        readerConfigurationRepository.saveAutomaticallyDownloadIssues(enabled)

    override fun saveEnableThumbnailNavigation(enabled: Boolean) =
        readerConfigurationRepository.saveThumbnailNavigation(enabled)

    /**
     * Writes the stored setting first, then the live SDK. Dropping either call would leave the
     * current session and the next start disagreeing; saveAutoDeleteMode pairs its writes the same
     * way.
     */
    override fun saveDownloadUsingCellular(enabled: Boolean) {
        readerConfigurationRepository.saveDownloadUsingCellular(enabled)
        calnovoSdkInteractor.setAllowMobileDataDownloads(enabled)
    }

    override fun saveAutoDeleteMode(mode: AutoDeleteMode) {
        readerConfigurationRepository.saveAutoDeleteMode(mode)
        calnovoSdkInteractor.saveAutoDeleteMode(mode)
    }

    /**
     * Built on each access: pdf comes first, then html, each only when enabled. With both disabled
     * the array is empty.
     */
    override val readingModes: Array<String>
        get() = listOfNotNull(
            "pdf".takeIf { configurationRepository.isPdfModeEnable() },
            "html".takeIf { configurationRepository.isTextModeEnable() }
        ).toTypedArray()

    override val isUserLogged get() = userManagerRepository.isUserLogged()

    /**
     * Returns the value of the reading mode stored for the reader SDK.
     */
    override val defaultReadingMode get() = readerConfigurationRepository.getDefaultReadingModeForReaderSDK().value

    /**
     * A null mode is ignored and the saved default stays as it was.
     */
    override fun saveDefaultReadingMode(mode: ReadMode?) {
        mode?.let { readerConfigurationRepository.saveDefaultReadingMode(it) }
    }

    override val hasMarketingEmailNotification get() = configurationRepository.hasMarketingEmailNotification()

    override val hasDeliveryEmailNotification get() = configurationRepository.hasDeliveryEmailNotification()
}
