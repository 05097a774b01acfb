/*
 * Implements the entitlement calls on an EntitlementApi taken once from the RetrofitAdapter, and
 * passes each reply through validate. Checkout requests also carry the brand id given at
 * construction.
 */
package app.taldevex.api

import com.calnovo.api.webservice.api.EntitlementApi
import com.calnovo.api.webservice.model.response.AccessValidationsDto
import com.calnovo.api.webservice.model.response.CheckoutBodyDto
import com.calnovo.common.data.webservice.model.validate

class EntitlementRepositoryImpl(
    retrofitAdapter: RetrofitAdapter,
    private val brandId: Int
) : EntitlementRepository {

    private val entitlementApi: EntitlementApi = retrofitAdapter.entitlementService

    override suspend fun checkout(
        userId: Long,
        publicationId: Int,
        issueId: Int,
        purchase: Boolean
    ): CheckoutBodyDto {
        // The brand id goes out as projectId, the Boolean as 1 or 0, and publicationId as a
        // string. For example, purchase=true with publicationId=12 sends purchase 1 and "12".
        return entitlementApi.checkout(
            CheckoutBodyDto(
                projectId = brandId,
                issueId = issueId,
                userId = userId,
                purchase = if (purchase) 1 else 0,
                publicationId = publicationId.toString()
            )
        ).validate()
    }

    /**
     * Returns a non-null list where the interface allows null; the value is whatever validate
     * yields for the API reply.
     */
    override suspend fun accessValidation(userId: Long): List<AccessValidationsDto> {
        return entitlementApi.accessValidation(userId).validate()
    }
}
