package com.calnovo.sdk.presentation.reader.view.custom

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
