package app.model.library

/**
 * Which bookmarks the library's bookmarks tab shows: on pages, on stories, or both.
 */
data class LibraryBookmarkFilters(val showPdfBookmarks: Boolean = true, val showStoryBookmarks: Boolean = true)
