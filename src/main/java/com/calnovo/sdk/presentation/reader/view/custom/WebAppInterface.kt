/*
 * Exposes an object to page JavaScript in a WebView, and each method marked with
 * JavascriptInterface passes its arguments unchanged to the InternalWebInterface listener. These
 * methods are called on the WebView's JavaScript thread rather than the main thread, so listener
 * code that touches views must switch threads itself. The stored context is not used by any method
 * here.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.webkit.JavascriptInterface
import com.calnovo.sdk.presentation.reader.view.InternalWebInterface

class WebAppInterface internal constructor(
        var context: Context,
        val listener: InternalWebInterface
) {

    @JavascriptInterface
    fun getHtmlContents(contents: String) {
        listener.onHtmlContentsLoaded(contents)
    }

    @JavascriptInterface
    fun getSelectionPosition(startX: Float, startY: Float, endX: Float, endY: Float) {
        listener.onSelectionPositionUpdated(startX, startY, endX, endY)
    }

    @JavascriptInterface
    fun shareText(text: String) {
        listener.onShareRequested(text)
    }

    @JavascriptInterface
    fun copyText(text: String) {
        listener.onTextCopied(text)
    }

    @JavascriptInterface
    fun searchText(text: String) {
        listener.onSearchRequested(text)
    }

    @JavascriptInterface
    fun defineText(text: String) {
        listener.onDefinitionRequested(text)
    }

    @JavascriptInterface
    fun translateText(text: String) {
        listener.onTranslationRequested(text)
    }
}
