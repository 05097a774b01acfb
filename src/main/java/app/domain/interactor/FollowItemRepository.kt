/*
 * Declares suspending operations to follow an item, to unfollow by ids or by entity, and to read
 * follow status, each scoped by FollowItemType and a publication id; implementations decide
 * storage and what the Boolean results report.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.domain.model.FollowItemEntity
import com.calnovo.baseapplication.common.domain.model.FollowItemType

interface FollowItemRepository {

  suspend fun addFollowItem(followItemType: FollowItemType, publicationId: Int): List<FollowItemEntity>

  suspend fun deleteFollowItem(
    ids: List<String>,
    type: FollowItemType,
    positions: List<Int>? = null
  ): Boolean

  suspend fun getFollowStatus(followItemType: FollowItemType, publicationId: Int?): List<FollowItemEntity>

  /**
   * Stops following the item.
   */
  suspend fun removeFollowItem(followItem: FollowItemEntity): Boolean
}
