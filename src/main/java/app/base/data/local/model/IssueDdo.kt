/*
 * Stored summary of one issue with its publication, plus a selection flag.
 */
package app.base.data.local.model

data class IssueDdo(
    val issueId: Int,
    val publicationId: Int,
    val issueName: String?,
    val coverImage: String?,
    val publicationName: String?,
    val followItemId: String?,
    val isSelected: Boolean
)
