package app.domain.repository.reader

import android.content.Context
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.getReadMode

/**
 * The user's reader settings the reader SDK starts with, kept in SharedPreferences; unset, they
 * are the SDK's own defaults.
 */
class ReaderConfigRepository(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun canDownloadUsingCellular(): Boolean = preferences.getBoolean(CELLULAR_DOWNLOADS, true)

    fun shouldEnableThumbnailNavigation(): Boolean = preferences.getBoolean(THUMBNAIL_NAVIGATION, false)

    fun getDefaultReadingModeForReaderSDK(): ReadMode =
        preferences.getInt(DEFAULT_READ_MODE, ReadMode.PDF.value).getReadMode()

    fun getAutoDeleteMode(): AutoDeleteMode =
        AutoDeleteMode.valueOf(preferences.getString(AUTO_DELETE_MODE, AutoDeleteMode.NEVER.name)!!)

    fun cleanUpPreferences() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREFERENCES = "calnovo_reader_prefs"
        private const val CELLULAR_DOWNLOADS = "reader_cellular_downloads"
        private const val THUMBNAIL_NAVIGATION = "reader_thumbnail_navigation"
        private const val DEFAULT_READ_MODE = "reader_default_read_mode"
        private const val AUTO_DELETE_MODE = "reader_auto_delete_mode"
    }
}
