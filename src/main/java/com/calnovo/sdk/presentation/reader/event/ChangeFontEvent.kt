package com.calnovo.sdk.presentation.reader.event

import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize

/**
 * Posted when the text mode's font size changes, so every story on screen follows.
 */
class ChangeFontEvent(val newFontSize: ReaderFontSize)
