package app.core.base.presentation.library.model.items

/**
 * An entry of the user's library: an issue or a bookmark in one.
 */
abstract class LibraryItem {
    abstract val publicationId: Int
    abstract val issueId: Int
    abstract val name: String
    abstract val publicationName: String

    /**
     * Selected in the library's edit mode.
     */
    var isSelected: Boolean = false
}
