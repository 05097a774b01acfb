package com.calnovo.sdk.presentation.reader.view.custom

/**
 * How an issue is read: its printed pages, or its stories as text.
 */
enum class ReadMode(val value: Int) {
    PDF(0),
    TEXT(1)
}

/**
 * An unknown value reads as PDF.
 */
fun Int.getReadMode(): ReadMode = ReadMode.values().firstOrNull { it.value == this } ?: ReadMode.PDF
