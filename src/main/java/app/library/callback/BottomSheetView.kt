/*
 * Contract for a view that fills a bottom sheet from an IssueItem and hides it.
 */
package app.library.callback

import app.library.model.IssueItem

interface BottomSheetView {

    fun setupBottomSheetElements(
        issueItem: IssueItem
    )

    fun hideBottomSheet()
}
