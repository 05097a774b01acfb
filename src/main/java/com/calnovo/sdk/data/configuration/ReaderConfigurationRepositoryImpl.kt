/*
 * Stores the reader's theme, font size and screen brightness in a private SharedPreferences file
 * kept apart from the SDK settings file. The mode and tool switches are read straight from
 * CalnovoProPreferences. Both constructor defaults come from ApplicationComponentSingleton, so
 * building it without arguments needs that component ready first. Setters use apply(), so the next
 * get sees the new value at once while the disk write happens later.
 */
package com.calnovo.sdk.data.configuration

import android.content.Context
import android.content.SharedPreferences
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.getReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.getReaderTheme

private const val KEY_THEME = "reader_theme"
private const val KEY_FONT_SIZE = "reader_font_size"
private const val KEY_BRIGHTNESS = "reader_brightness"

/**
 * Keeps the reader's look on the device; the enabled modes and tools come from the SDK's
 * preferences.
 */
class ReaderConfigurationRepositoryImpl(
    private val storage: SharedPreferences = ApplicationComponentSingleton.applicationComponent.context()
        .getSharedPreferences("calnovo_sdk_reader", Context.MODE_PRIVATE),
    private val preferences: CalnovoProPreferences = ApplicationComponentSingleton.applicationComponent.preferences()
) : ReaderConfigurationRepository {

    /**
     * While no theme is saved, the stored value of LIGHT is read and then mapped back to a
     * ReaderTheme by getReaderTheme.
     */
    override var readerTheme: ReaderTheme
        get() = storage.getInt(KEY_THEME, ReaderTheme.LIGHT.value).getReaderTheme()
        set(value) = storage.edit().putInt(KEY_THEME, value.value).apply()

    /**
     * The font size is stored as a Float; when nothing is saved, S6's value is used.
     */
    override var readerFontSize: ReaderFontSize
        get() = storage.getFloat(KEY_FONT_SIZE, ReaderFontSize.S6.value).getReaderFontSize()
        set(value) = storage.edit().putFloat(KEY_FONT_SIZE, value.value).apply()

    /**
     * Reads -1 while no brightness has been saved, which keeps an unset value apart from any value
     * that was chosen.
     */
    override var screenBrightness: Int
        get() = storage.getInt(KEY_BRIGHTNESS, -1)
        set(value) = storage.edit().putInt(KEY_BRIGHTNESS, value).apply()

    override val isPdfModeEnabled get() = preferences.isPdfModeEnabled

    override val isTextModeEnabled get() = preferences.isTextModeEnabled

    override val isBookmarkEnabled get() = preferences.isBookmarkEnabled()

    override val isThumbnailsNavigationEnabled get() = preferences.isThumbnailsNavigationEnabled

    override val defaultReaderMode get() = preferences.defaultReaderMode
}
