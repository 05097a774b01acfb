/*
 * Contract for reporting follow and unfollow events, where only unfollow accepts a null resource
 * id.
 */
package app.follow

import com.calnovo.baseapplication.common.domain.model.FollowItemType

interface FollowTracker {
    fun trackFollowItem(
        resourceType: FollowItemType,
        resourceId: Int
    )

    fun trackUnfollowItem(
        resourceType: FollowItemType,
        resourceId: Int?
    )
}
