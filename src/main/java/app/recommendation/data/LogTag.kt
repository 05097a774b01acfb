/*
 * Supplies GravityRecommendationRepository's simple class name as the tag for logging.
 */
package app.recommendation.data

object LogTag {
    private val TAG: String = GravityRecommendationRepository::class.java.simpleName
    fun getTag() = TAG
}
