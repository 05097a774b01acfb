package com.calnovo.sdk.presentation.reader.view.custom

/**
 * Told which page the user bookmarked, or unbookmarked, in the pages dialog.
 */
interface OnClickPdfToBookmarkItemListener {
    fun onPdfBookmarkFromDialogClicked(page: Int)
}
