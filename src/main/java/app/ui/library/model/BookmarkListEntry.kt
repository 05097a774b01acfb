package app.ui.library.model

import app.core.base.common.presentation.library.model.BookmarkItem

/**
 * One bookmark row; the bookmark is a snapshot, like an issue row's.
 */
data class BookmarkListEntry(val bookmark: BookmarkItem, override val isSelected: Boolean = false) : LibraryListEntry() {
    val bookmarkItem: BookmarkItem?
        get() = bookmark

    override val issueId: Int
        get() = bookmark.issueId
}
