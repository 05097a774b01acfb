/*
 * Holds one recommendation, mapped from a GravityItem by the repository.
 */
package app.recommendation.model

data class RecommendationItemDto(
    val id: Int,
    val name: String,
    val publicationId: String,
    val publicationName: String,
    val coverImage: String
)
