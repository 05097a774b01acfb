package app.ui.library.model

/**
 * A publication's issues; issueId is its latest issue.
 */
data class IssueGroup(
    override val publicationId: Int,
    override val publicationName: String,
    override val coverImages: List<String>,
    override val issueId: Int
) : PublicationItem()
