package com.calnovo.sdk.domain.repository

import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * The reader's look as the user left it, and the reading modes and tools the app enabled.
 */
interface ReaderConfigurationRepository {

    var readerTheme: ReaderTheme

    var readerFontSize: ReaderFontSize

    /**
     * The screen brightness chosen in the reader, 0 to 255; -1 leaves the system's.
     */
    var screenBrightness: Int

    val isPdfModeEnabled: Boolean

    val isTextModeEnabled: Boolean

    val isBookmarkEnabled: Boolean

    val isThumbnailsNavigationEnabled: Boolean

    val defaultReaderMode: ReadMode
}
