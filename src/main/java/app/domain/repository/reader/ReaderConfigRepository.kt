/*
 * Stores the reader settings in a private preferences file under the keys below. Each getter gives
 * a default when its key is unset: cellular downloads and thumbnail navigation on, the PDF reading
 * mode, auto-delete never, and automatic issue downloads off. The two enums are stored in
 * different ways: the reading mode as its int value and the auto-delete mode as its constant name.
 */
package app.domain.repository.reader

import android.content.Context
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

/**
 * Values already saved on devices sit under these keys. A renamed key would read back as its
 * default.
 */
private const val PREFERENCES = "calnovo_reader_prefs"
private const val DOWNLOAD_USING_CELLULAR = "download_using_cellular"
private const val THUMBNAIL_NAVIGATION = "thumbnail_navigation"
private const val DEFAULT_READING_MODE = "default_reading_mode"
private const val AUTO_DELETE_MODE = "auto_delete_mode"
private const val AUTO_DOWNLOAD_ISSUES = "auto_download_issues"

/**
 * The user's reader settings, kept on the device and handed to the reader SDK when it starts.
 */
class ReaderConfigRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun canDownloadUsingCellular(): Boolean = preferences.getBoolean(DOWNLOAD_USING_CELLULAR, true)

    fun shouldEnableThumbnailNavigation(): Boolean = preferences.getBoolean(THUMBNAIL_NAVIGATION, true)

    fun getDefaultReadingModeForReaderSDK(): ReadMode =
        preferences.getInt(DEFAULT_READING_MODE, ReadMode.PDF.value).getReadMode()

    fun getAutoDeleteMode(): AutoDeleteMode =
        AutoDeleteMode.valueOf(preferences.getString(AUTO_DELETE_MODE, null) ?: AutoDeleteMode.NEVER.name)

    fun isAutomaticallyDownloadIssues(): Boolean = preferences.getBoolean(AUTO_DOWNLOAD_ISSUES, false)

    /**
     * Each save uses apply: reads see the value at once and the disk write happens in the
     * background.
     */
    fun saveDownloadUsingCellular(enabled: Boolean) = preferences.edit().putBoolean(DOWNLOAD_USING_CELLULAR, enabled).apply()

    fun saveThumbnailNavigation(enabled: Boolean) = preferences.edit().putBoolean(THUMBNAIL_NAVIGATION, enabled).apply()

    fun saveDefaultReadingMode(mode: ReadMode) = preferences.edit().putInt(DEFAULT_READING_MODE, mode.value).apply()

    fun saveAutoDeleteMode(mode: AutoDeleteMode) = preferences.edit().putString(AUTO_DELETE_MODE, mode.name).apply()

    fun saveAutomaticallyDownloadIssues(enabled: Boolean) = preferences.edit().putBoolean(AUTO_DOWNLOAD_ISSUES, enabled).apply()

    /**
     * Back to the defaults, as for a user who signs out.
     */
    fun cleanUpPreferences() = preferences.edit().clear().apply()
}
