package app.ui.library.model

/**
 * One publication's row, showing its stacked covers.
 */
sealed class PublicationItem : LibraryListEntry() {
    abstract val publicationId: Int
    abstract val publicationName: String
    abstract val coverImages: List<String>
    override val isSelected: Boolean
        get() = false
}
