/*
 * Declares suspend lookups of a user's subscriptions: auto-renewing bundle and issue
 * subscriptions, plus the issue subscriptions for one product, where the user id may be null.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.IssueSubscriptionsDto

interface FulfillmentRepository {
    suspend fun getAutoRenewableBundleSubscriptions(userId: Long): List<IssueSubscriptionsDto>?
    suspend fun getIssueSubscriptionsValidation(userId: Long?, productId: Int): List<IssueSubscriptionsDto>?
    suspend fun getAutoRenewableIssueSubscriptions(userId: Long): List<IssueSubscriptionsDto>?
}
