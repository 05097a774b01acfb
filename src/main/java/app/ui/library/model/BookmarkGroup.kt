package app.ui.library.model

/**
 * A publication's bookmarks, one cover per bookmark; issueId is the latest bookmarked issue.
 */
data class BookmarkGroup(
    override val publicationId: Int,
    override val publicationName: String,
    override val coverImages: List<String>,
    override val issueId: Int
) : PublicationItem()
