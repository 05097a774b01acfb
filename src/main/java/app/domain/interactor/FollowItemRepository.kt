package app.domain.interactor

import com.calnovo.baseapplication.common.domain.model.FollowItemEntity
import com.calnovo.baseapplication.common.domain.model.FollowItemType

interface FollowItemRepository {

  suspend fun addFollowItem(type: FollowItemType, id: Int): List<FollowItemEntity>

  /**
   * Positions is optional and defaults to null when only ids are given.
   */
  suspend fun deleteFollowItem(
    ids: List<String>,
    type: FollowItemType,
    positions: MutableList<Int>? = null
  ): Boolean

  /**
   * The id may be null, so the status query can run without a specific item.
   */
  suspend fun getFollowStatus(type: FollowItemType, id: Int?): List<FollowItemEntity>
}
