package com.calnovo.sdk.presentation.reader.event

import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Posted when the reader's theme changes, so every page on screen follows.
 */
class ChangeThemeModeEvent(val newTheme: ReaderTheme, val oldTheme: ReaderTheme)
