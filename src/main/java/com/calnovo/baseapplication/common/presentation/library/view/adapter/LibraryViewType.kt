/*
 * Row kinds of the library list, with an int form used as RecyclerView view types.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter

enum class LibraryViewType(val value: Int) {
    VIEW_TYPE_SINGLE_ISSUE(0),
    VIEW_TYPE_PUBLICATION_ISSUES(1),
    VIEW_TYPE_SINGLE_BOOKMARK(2),
    VIEW_TYPE_PUBLICATION_BOOKMARKS(3);

    companion object {
        /**
         * Maps an int back to a kind; any value other than 0, 1 or 2 becomes
         * VIEW_TYPE_PUBLICATION_BOOKMARKS.
         */
        fun get(value: Int): LibraryViewType {
            return when(value) {
                0 -> VIEW_TYPE_SINGLE_ISSUE
                1 -> VIEW_TYPE_PUBLICATION_ISSUES
                2 -> VIEW_TYPE_SINGLE_BOOKMARK
                else -> VIEW_TYPE_PUBLICATION_BOOKMARKS
            }
        }
    }
}
