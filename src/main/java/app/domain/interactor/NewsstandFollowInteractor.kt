/*
 * Follows, unfollows and checks follow status for items in the current newsstand for the current
 * user. Every operation first reads the current newsstand id and the user id, then calls the
 * search API, and maps each returned item to a followed entity. Follows and unfollows are also
 * reported to the follow tracker after the API calls.
 */
package app.domain.interactor

import app.taldevex.api.SearchRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.follow.FollowTracker
import app.user.repository.UserManagerRepository
import com.calnovo.api.webservice.model.response.GenericResourceRequestDto
import com.calnovo.baseapplication.common.domain.model.FollowItemEntity
import com.calnovo.baseapplication.common.domain.model.FollowItemType
import kotlinx.coroutines.delay

class NewsstandFollowInteractor(
    private val taldevexApiRepository: SearchRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val userManagerRepository: UserManagerRepository,
    private val followItemTracker: FollowTracker,
) : FollowItemRepository {
    override suspend fun addFollowItem(
        type: FollowItemType,
        resourceId: Int,
    ): List<FollowItemEntity> {
        val followTypes =
            listOf(
                GenericResourceRequestDto(
                    type.type,
                    resourceId,
                ),
            )

        // The newsstand and user are looked up on each call rather than cached, so a change in
        // either is picked up by the next request.
        val newsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        val userId = userManagerRepository.getUserId()

        return taldevexApiRepository
            .addFollowedItem(newsstandId, userId, followTypes)
            .map { item ->

                followItemTracker.trackFollowItem(type, resourceId)

                FollowItemEntity(item.id, item.resourceId, true)
            }
    }

    override suspend fun deleteFollowItem(
        followIds: List<String>,
        type: FollowItemType,
        resourceIds: List<Int>?,
    ): Boolean {
        val newsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        val userId = userManagerRepository.getUserId()

        // Bulk unfollow by chunking
        val plist = followIds.chunked(50)
        // The ids are sent in chunks of 50, so 120 ids make three requests of 50, 50 and 20.
        plist.forEach { subList ->
            taldevexApiRepository.deleteFollowedItem(newsstandId, userId, subList)
            // Only full chunks are followed by a pause, so in the 120 example the pause comes
            // after the first two requests and not after the last.
            if (subList.count() >= 50) delay(200)
        }

        // Only the first resource id is reported, or null when the list is null or empty, however
        // many items were unfollowed.
        followItemTracker.trackUnfollowItem(
            type,
            resourceIds?.firstOrNull(),
        )

        // This is reached only when no delete request threw, so failures surface as exceptions
        // rather than as false.
        return true
    }

    override suspend fun getFollowStatus(
        type: FollowItemType,
        resourceId: Int?,
    ): List<FollowItemEntity> {
        val newsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
        val userId = userManagerRepository.getUserId()


        return taldevexApiRepository
            .getFollowedItems(
                newsstandId,
                userId,
                type.type,
                resourceId,
            ).map { item -> FollowItemEntity(item.id, item.resourceId, true) }
    }

    /**
     * The item is always unfollowed as a publication, whatever its real type, and a null resource
     * id gives an empty id list.
     */
    override suspend fun removeFollowItem(followItem: FollowItemEntity): Boolean =
        deleteFollowItem(listOf(followItem.id), FollowItemType.Publication(), listOfNotNull(followItem.resourceId))

    suspend fun getFollowStatusForList(
        type: FollowItemType,
        resourceIds: List<Int>
    ): List<FollowItemEntity> {
        val followItems: MutableList<FollowItemEntity> = mutableListOf()

        // Each resource id gets its own request and its own newsstand and user lookup, so n ids
        // cost n API calls.
        for (resourceId in resourceIds) {
            val newsstandId = taldevexDatabaseRepository.getCurrentNewsstand().id
            val userId = userManagerRepository.getUserId()
            val response = taldevexApiRepository
                .getFollowedItems(
                    newsstandId,
                    userId,
                    type.type,
                    resourceId
                )
            // map is used here only to add each result to followItems; results for all ids are
            // concatenated in input order.
            response.map { followItems.add(FollowItemEntity(it.id, it.resourceId, true)) }
        }
        return followItems
    }
}
