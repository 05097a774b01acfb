package com.calnovo.sdk.presentation.reader.view.custom

/**
 * The text mode's font sizes, value in points.
 */
enum class ReaderFontSize(val value: Float) {
    S1(12f),
    S2(13f),
    S3(14f),
    S4(15f),
    S5(16f),
    S6(18f),
    S7(20f),
    S8(22f),
    S9(24f),
    S10(26f),
    S11(28f)
}

/**
 * An unknown value reads as S6.
 */
fun Float.getReaderFontSize(): ReaderFontSize =
    ReaderFontSize.values().firstOrNull { it.value == this } ?: ReaderFontSize.S6
