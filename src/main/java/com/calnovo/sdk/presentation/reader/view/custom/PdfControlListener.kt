package com.calnovo.sdk.presentation.reader.view.custom

/**
 * What the pages tell the PDF reader.
 */
interface PdfControlListener {

    fun onScale(x: Float, y: Float, zoom: Double)

    fun onScaleEnd()

    fun onSwipeUp()

    fun onPageClicked()

    fun onSomeContentLoaded()

    fun onBeginPageChange()

    /**
     * pageNumber is 1-based.
     */
    fun onPageChanged(pageNumber: Int)

    fun onHyperLinkClicked(url: String)

    fun onMailToLinkClicked(recipient: String)

    /**
     * pageGlobalIndex is the page's 0-based index in the issue.
     */
    fun onPageDownloaded(pageGlobalIndex: Int)
}
