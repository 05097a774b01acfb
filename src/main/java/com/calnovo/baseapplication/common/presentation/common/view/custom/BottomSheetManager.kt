/*
 * Rebuilds the rows of one CalnovoBottomSheet for the given issue and switches its visibility.
 * setupBottomSheet fills the sheet, while show, hide and isBottomSheetShowing only set or read
 * visibility, so setup has to come before showing. The clicks go to the listeners the caller
 * passes in; this class keeps no issue state of its own.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.view.View
import app.library.model.IssueItem
import com.audiencemedia.app2189.R

/**
 * Fills and shows the library's issue bottom sheet: download or delete, archive (a toggle) or,
 * for a checked-out issue, return.
 */
class BottomSheetManager(
    private val context: Context,
    private val bottomSheet: CalnovoBottomSheet
) {

    /**
     * Starts hidden; the sheet stays GONE until showBottomSheet.
     */
    fun initializeBottomSheet() {
        bottomSheet.visibility = View.GONE
    }

    fun setupBottomSheet(
        clickListener: CalnovoBottomSheetElement.ElementClickListener,
        enabledListener: CalnovoBottomSheetElement.ElementEnabledListener,
        issueItem: IssueItem
    ) {
        // Drops the rows of the previous issue, so each setup starts empty. Two rows always
        // follow: one from each if below.
        bottomSheet.removeAllViews()
        // A downloaded issue offers delete, and any other issue offers download.
        if (issueItem.isDownloaded) {
            add(R.id.bottom_sheet_item_delete, R.drawable.ic_action_delete, R.string.delete_issues, issueItem, clickListener)
        } else {
            add(R.id.bottom_sheet_item_download, R.drawable.ic_action_download, R.string.download_issue, issueItem, clickListener)
        }
        // A checked-out issue gets a return row in place of the archive toggle.
        if (issueItem.isCheckout) {
            add(R.id.bottom_sheet_item_remove, R.drawable.ic_action_delete, R.string.my_library_remove_checkout_title, issueItem, clickListener)
        } else {
            // Only the archive row gets the enabled listener and the issue's archived flag, passed
            // as its initial state.
            bottomSheet.addView(
                CalnovoBottomSheetElement(
                    context, R.id.bottom_sheet_item_archive, R.drawable.ic_action_archive,
                    R.string.archive_this_issue, issueItem, clickListener, enabledListener, issueItem.isArchived
                )
            )
        }
    }

    /**
     * Builds a row with only a click listener, as used by delete, download and return.
     */
    private fun add(
        elementId: Int,
        iconRes: Int,
        titleRes: Int,
        issueItem: IssueItem,
        clickListener: CalnovoBottomSheetElement.ElementClickListener
    ) {
        bottomSheet.addView(CalnovoBottomSheetElement(context, elementId, iconRes, titleRes, issueItem, clickListener))
    }

    fun showBottomSheet() {
        bottomSheet.visibility = View.VISIBLE
    }

    fun hideBottomSheet() {
        bottomSheet.visibility = View.GONE
    }

    /**
     * Visibility is the only state kept; GONE and INVISIBLE both read as not showing.
     */
    fun isBottomSheetShowing(): Boolean = bottomSheet.visibility == View.VISIBLE
}
