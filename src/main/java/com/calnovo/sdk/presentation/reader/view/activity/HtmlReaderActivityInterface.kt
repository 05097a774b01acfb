package com.calnovo.sdk.presentation.reader.view.activity

/**
 * What the text reader's pages ask of the screen hosting them.
 */
interface HtmlReaderActivityInterface {

    /**
     * A tap on the page: the bars show or hide.
     */
    fun onActionUp()

    fun onReaderScrolled()

    fun closeScreen()
}
