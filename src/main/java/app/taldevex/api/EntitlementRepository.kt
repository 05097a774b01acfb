/*
 * Declares the suspend calls for checking out an issue for a user and for fetching that user's
 * access validations, whose list may be null.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.AccessValidationsDto
import com.calnovo.api.webservice.model.response.CheckoutBodyDto

interface EntitlementRepository {
    suspend fun checkout(
        userId: Long,
        publicationId: Int,
        issueId: Int,
        purchase: Boolean
    ): CheckoutBodyDto

    suspend fun accessValidation(userId: Long): List<AccessValidationsDto>?
}
