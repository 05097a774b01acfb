/*
 * Fulfillment subscription queries sent as GET requests with query parameters and appended to the
 * base URL's path. Each returns a Zenith-wrapped list of IssueSubscriptionsDto.
 */
package com.calnovo.api.webservice.api

import com.calnovo.api.webservice.model.response.IssueSubscriptionsDto
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

interface FulfillmentApi {

    @GET("fulfillment/v2/issue_subscriptions")
    suspend fun getIssueSubscriptions(
        @Query("user_id") userId: Long?,
        @Query("publication_id") publicationId: Int
    ): ZenithResponseDto<List<IssueSubscriptionsDto>>

    @GET("fulfillment/v2/issue_subscriptions")
    suspend fun getFilteredIssueSubscriptions(
        @Query("user_id") userId: Long,
        @Query("status") status: Int,
        @Query("auto_renew") autoRenew: Int
    ): ZenithResponseDto<List<IssueSubscriptionsDto>>

    /**
     * The bundle endpoint is parsed into the same IssueSubscriptionsDto type.
     */
    @GET("fulfillment/v2/bundle_subscriptions")
    suspend fun getFilteredBundleSubscriptions(
        @Query("user_id") userId: Long,
        @Query("status") status: Int,
        @Query("auto_renew") autoRenew: Int
    ): ZenithResponseDto<List<IssueSubscriptionsDto>>
}
