/*
 * Turns follow and unfollow actions into analytics events: each call picks an action string
 * resource by item type, builds a parameter map keyed by string resource ids, and hands both to
 * the analytics tracker. The item type drives both choices, so a new FollowItemType subtype needs
 * branches in all three mapping functions.
 */
package app.follow

import android.util.SparseArray
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.model.FollowItemType

class FollowAnalyticsTracker(
    private val calnovoAnalyticsRepository: AnalyticsTracker
) : FollowTracker {
    override fun trackFollowItem(
        resourceType: FollowItemType,
        resourceId: Int
    ) {
        val params: SparseArray<String> =
            mapTypeToParams(
                resourceType,
                resourceId
            )
        calnovoAnalyticsRepository.trackAction(
            mapTypeToFollowAction(resourceType),
            params
        )
    }

    override fun trackUnfollowItem(
        resourceType: FollowItemType,
        resourceId: Int?
    ) {
        val params: SparseArray<String> =
            mapTypeToParams(
                resourceType,
                resourceId
            )
        calnovoAnalyticsRepository.trackAction(
            mapTypeToUnfollowAction(resourceType),
            params
        )
    }

    private fun mapTypeToFollowAction(type: FollowItemType): Int {
        // Used as a value, this when must cover every FollowItemType subtype to compile.
        return when (type) {
            is FollowItemType.Publication -> R.string.an_action_follow_publication
        }
    }

    private fun mapTypeToUnfollowAction(type: FollowItemType): Int {
        return when (type) {
            is FollowItemType.Publication -> R.string.an_action_unfollow_publication
        }
    }

    private fun mapTypeToParams(
        type: FollowItemType,
        integer: Int?
    ): SparseArray<String> {
        // The source screen is added for every type, and the keys come from both the app and sdk R
        // classes.
        return SparseArray<String>().apply {
            put(com.calnovo.sdk.R.string.an_param_source_screen, type.sourceScreen)
            when (type) {
                is FollowItemType.Publication -> {
                    put(com.calnovo.sdk.R.string.an_param_publication_name, type.publicationName)
                    put(com.calnovo.sdk.R.string.an_param_category_id, type.categoryId.toString())
                    // For unfollow the id may be null, which toString stores as the text null.
                    put(R.string.an_param_publication_id, integer.toString())
                }
            }
        }
    }
}
