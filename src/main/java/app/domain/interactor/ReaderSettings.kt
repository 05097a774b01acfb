package app.domain.interactor

import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode

interface ReaderSettings {

    val automaticallyDownloadIssues: Boolean
    val enableThumbnailNavigation: Boolean
    val downloadUsingCellular: Boolean
    val autoDeleteMode: AutoDeleteMode

    fun saveAutomaticallyDownloadIssues(enabled: Boolean)
    fun saveEnableThumbnailNavigation(enabled: Boolean)
    fun saveDownloadUsingCellular(enabled: Boolean)
    fun saveAutoDeleteMode(mode: AutoDeleteMode)

    /**
     * Entries are the names of the available reading modes.
     */
    val readingModes: Array<String>

    /**
     * Used to check if the user is logged. Returns true if is logged false otherwise.
     */
    val isUserLogged: Boolean

    /**
     * Gets the default reading mode method to show the issues.
     * @return The read mode.
     */
    val defaultReadingMode: Int

    /**
     * Saves the new default reading mode method to show the issues.
     * @param mode The ReadMode that will be set.
     */
    fun saveDefaultReadingMode(mode: ReadMode?)

    /**
     * Is able to say if the user checked or not the email notification opt out
     */
    val hasMarketingEmailNotification: Boolean

    /**
     * Is able to say if the user checked or not the delivery email notification opt out
     */
    val hasDeliveryEmailNotification: Boolean

}
