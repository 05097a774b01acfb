package com.calnovo.sdk.presentation.reader.view.custom

/**
 * What the text tools dialog tells the reader: common to both modes, then per mode.
 */
interface TextToolsListener {

    interface CommonActions {
        fun onThemeModeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme)

        /**
         * A live preview while the slider moves, 0 to 255.
         */
        fun onBrightnessChanged(brightness: Int)

        fun onBrightnessSaved(brightness: Int)

        fun trackChangesScreenBrightness()
    }

    interface TextModeActions : CommonActions {
        fun onFontSizeChanged(oldFontSize: ReaderFontSize, newFontSize: ReaderFontSize)

        fun onTextToSpeechClicked()
    }

    interface PdfModeActions : CommonActions {
        /**
         * A text tool was touched that the pages cannot offer.
         */
        fun onTextToolFeatureNotAvailable()
    }
}
