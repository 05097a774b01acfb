package com.calnovo.sdk

import android.content.Context
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode

private const val PREFERENCES_NAME = "calnovo_sdk_preferences"
private const val KEY_MOBILE_DATA_DOWNLOADS = "mobile_data_downloads"
private const val KEY_NOTIFICATIONS = "notifications"
private const val KEY_AUTO_DELETE_MODE = "auto_delete_mode"

/**
 * The reader SDK's settings: what the app enabled at initialization, the user's download
 * choices (kept on the device) and the thank-you page's action.
 */
class CalnovoProPreferences(
    context: Context,
    private val configuration: CalnovoConfiguration,
    private val connectivityRepository: ConnectivityRepository
) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val isTTSEnabled get() = configuration.isTTSEnabled
    val isPdfModeEnabled get() = configuration.isPdfModeEnabled
    val isTextModeEnabled get() = configuration.isTextModeEnabled
    val isThumbnailsNavigationEnabled get() = configuration.isThumbnailsNavigationEnabled
    val defaultReaderMode get() = configuration.defaultReaderMode
    val shareActionListener get() = configuration.shareActionListener
    val conversionBoxListener get() = configuration.conversionBoxListener
    val paywallConversionButtonListener get() = configuration.paywallConversionButtonListener

    fun isBookmarkEnabled() = configuration.isBookmarkEnabled

    var allowMobileDataDownloads: Boolean
        get() = preferences.getBoolean(KEY_MOBILE_DATA_DOWNLOADS, configuration.allowMobileDataDownloads)
        set(value) = preferences.edit().putBoolean(KEY_MOBILE_DATA_DOWNLOADS, value).apply()

    /**
     * False while the device is on mobile data and the user keeps downloads to Wi-Fi: downloads
     * wait paused.
     */
    val isDownloadAllowed: Boolean
        get() = allowMobileDataDownloads || !connectivityRepository.isMobileDataConnected()

    var isNotificationsEnabled: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATIONS, configuration.isNotificationsEnabled)
        set(value) = preferences.edit().putBoolean(KEY_NOTIFICATIONS, value).apply()

    var autoDeleteMode: AutoDeleteMode
        get() = preferences.getString(KEY_AUTO_DELETE_MODE, null)?.let { AutoDeleteMode.valueOf(it) }
            ?: configuration.defaultAutoDeleteMode
        set(value) = preferences.edit().putString(KEY_AUTO_DELETE_MODE, value.name).apply()

    var thankYouForReadingButtonTextRes: Int = R.string.zsdk_go_to_library
        private set

    var thankYouForReadingButtonAction: ((IssueViewIdentifier) -> Unit)? = null
        private set

    var thankYouForReadingActionMessage: Int? = null
        private set

    /**
     * The thank-you page's button shows textRes and runs action on the issue just read; the
     * message is shown once the action ran.
     */
    fun setThankYouForReadingButtonAction(textRes: Int, action: (IssueViewIdentifier) -> Unit, messageRes: Int) {
        thankYouForReadingButtonTextRes = textRes
        thankYouForReadingButtonAction = action
        thankYouForReadingActionMessage = messageRes
    }

    data class IssueViewIdentifier(val publicationId: Int, val issueId: Int)
}
