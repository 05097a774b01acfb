package app.core.social.share

/**
 * What is shared of an issue, or of one of its stories when storyId is set.
 */
data class ShareContent(
    val title: String? = null,
    val issueName: String,
    val publicationName: String,
    val publicationId: Int,
    val issueId: Int,
    val storyId: Int? = null,
    val listId: String? = null,
    val image: String? = null
)
