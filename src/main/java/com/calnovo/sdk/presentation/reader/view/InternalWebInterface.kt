package com.calnovo.sdk.presentation.reader.view

/**
 * What the story's page tells the reader through its script: its contents, the selection, and the
 * actions picked on the selected text.
 */
interface InternalWebInterface {

    fun onHtmlContentsLoaded(contents: String)

    fun onSelectionPositionUpdated(startX: Float, startY: Float, endX: Float, endY: Float)

    fun onShareRequested(text: String)

    fun onTextCopied(text: String)

    fun onSearchRequested(text: String)

    fun onDefinitionRequested(text: String)

    fun onTranslationRequested(text: String)
}
