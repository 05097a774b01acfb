/*
 * Implements the subscription lookups on a FulfillmentApi taken from the RetrofitAdapter and
 * passes each reply through validate. The nullable list types of the interface are narrowed to
 * non-null lists here.
 */
package app.taldevex.api

import com.calnovo.api.webservice.api.FulfillmentApi
import com.calnovo.api.webservice.model.response.IssueSubscriptionsDto
import com.calnovo.common.data.webservice.model.validate

class FulfillmentRepositoryImpl(retrofitAdapter: RetrofitAdapter) : FulfillmentRepository {

    /**
     * Taken once at construction, so every call shares the same service instance.
     */
    private val fulfillmentApi: FulfillmentApi = retrofitAdapter.fulfillmentService

    override suspend fun getAutoRenewableBundleSubscriptions(userId: Long): List<IssueSubscriptionsDto> {
        // Both auto-renew lookups send the same fixed filters, status 1 and auto_renew
        // 1; only the endpoint differs between bundles and issues.
        return fulfillmentApi.getFilteredBundleSubscriptions(
            userId = userId,
            status = 1,
            autoRenew = 1,
        ).validate()
    }

    /**
     * productId is sent as publicationId and a null userId is passed on as it is. Unlike the two
     * auto-renew lookups, this call sends no status or auto-renew filter.
     */
    override suspend fun getIssueSubscriptionsValidation(
        userId: Long?,
        productId: Int
    ): List<IssueSubscriptionsDto> {
        return fulfillmentApi.getIssueSubscriptions(
            userId = userId,
            publicationId = productId
        ).validate()
    }

    override suspend fun getAutoRenewableIssueSubscriptions(userId: Long): List<IssueSubscriptionsDto> {
        return fulfillmentApi.getFilteredIssueSubscriptions(
            userId = userId,
            status = 1,
            autoRenew = 1
        ).validate()
    }
}
