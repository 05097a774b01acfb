package com.calnovo.sdk.presentation.reader.view.custom

import com.calnovo.sdk.R

/**
 * The reader's colour themes; value equals the ordinal.
 */
enum class ReaderTheme(val value: Int, val css: String) {
    LIGHT(0, "light"),
    SEPIA(1, "sepia"),
    GREY(2, "grey"),
    DARK(3, "dark")
}

/**
 * An unknown value reads as LIGHT.
 */
fun Int.getReaderTheme(): ReaderTheme = ReaderTheme.values().firstOrNull { it.value == this } ?: ReaderTheme.LIGHT

/**
 * The colour of titles on the reader's bars and dialogs in this theme, one that reads on them.
 */
fun ReaderTheme.titleColor(): Int = when (this) {
    ReaderTheme.LIGHT -> R.color.zsdk_dialog_title_light_theme
    ReaderTheme.SEPIA -> R.color.zsdk_dialog_title_sepia_theme
    ReaderTheme.GREY -> R.color.zsdk_dialog_title_grey_theme
    ReaderTheme.DARK -> R.color.zsdk_dialog_title_dark_theme
}

/**
 * The colour of the reader's bars in this theme.
 */
fun ReaderTheme.barColor(): Int = when (this) {
    ReaderTheme.LIGHT -> android.R.color.white
    ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg
    ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg
    ReaderTheme.DARK -> R.color.zsdk_dark_mode_bkg
}
