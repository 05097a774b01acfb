/*
 * Tells the library list's AsyncListDiffer which old and new entries are the same row and whether
 * that row must be rebound.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter

import androidx.recyclerview.widget.DiffUtil
import app.ui.library.model.BookmarkListEntry
import app.ui.library.model.IssueGroup
import app.ui.library.model.IssueListEntry
import app.ui.library.model.LibraryListEntry

class LibraryDiffCallback : DiffUtil.ItemCallback<LibraryListEntry>() {
    /**
     * Issue entries and issue groups match by issueId; bookmark entries also need non-null
     * bookmarkItem values with equal storyId and pdfIndex. Any other pairing, including two
     * BookmarkGroup entries, counts as different rows.
     */
    override fun areItemsTheSame(oldItem: LibraryListEntry, newItem: LibraryListEntry): Boolean =
        when {
            (oldItem is IssueListEntry && newItem is IssueListEntry) || (oldItem is IssueGroup && newItem is IssueGroup) ->
                oldItem.issueId == newItem.issueId
            oldItem is BookmarkListEntry && newItem is BookmarkListEntry -> oldItem.issueId == newItem.issueId &&
                    oldItem.bookmarkItem != null && newItem.bookmarkItem != null &&
                    oldItem.bookmarkItem!!.storyId == newItem.bookmarkItem!!.storyId &&
                    oldItem.bookmarkItem!!.pdfIndex == newItem.bookmarkItem!!.pdfIndex
            else -> false
        }

    override fun areContentsTheSame(oldItem: LibraryListEntry, newItem: LibraryListEntry): Boolean {
        // Relies on the entries' equals; a false result rebinds the row in place.
        return oldItem == newItem
    }
}
