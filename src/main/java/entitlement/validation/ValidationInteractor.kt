/*
 * Declares the entitlement checks callers use: issue state and access by publication and issue id,
 * and subscription state and access, which also take a product type.
 */
package entitlement.validation

import app.entitlements.validation.issue.IssueState
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.product.model.ProductTypeMapper

interface ValidationInteractor {

    suspend fun getSingleIssueState(
        publicationId: Int,
        issueId: Int
    ): IssueState

    suspend fun hasAccessToSingleIssue(
        publicationId: Int,
        issueId: Int
    ): Boolean

    /**
     * Callers may omit subscriptionId and forcedCompressor, which default to null and false.
     */
    suspend fun getSubscriptionState(
        productType: ProductTypeMapper,
        publicationId: Int,
        issueId: Int,
        subscriptionId: Int? = null,
        forcedCompressor: Boolean = false
    ): SubscriptionValidationState

    suspend fun hasAccessToSubscription(
        productType: ProductTypeMapper,
        publicationId: Int,
        issueId: Int
    ): Boolean
}
