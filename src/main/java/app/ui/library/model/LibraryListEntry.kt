package app.ui.library.model

/**
 * A row of a library list: an issue, a bookmark, or a publication grouping either.
 */
sealed class LibraryListEntry {
    abstract val issueId: Int
    abstract val isSelected: Boolean
}
