/*
 * Shared base that reads login state and user id from the user repository and answers access
 * checks through the subclass's getSubscriptionState.
 */
package app.entitlements.validation.subscription

import app.taldevex.api.FulfillmentRepository
import app.user.repository.UserManagerRepository

abstract class BaseSubscriptionValidationInteractor(
    private val userManagerRepository: UserManagerRepository,
    private val fulfillmentApiRepository: FulfillmentRepository
) : SubscriptionStateInteractor {

    abstract val validationState: SubscriptionValidationState
    abstract override suspend fun getSubscriptionState(
        folio: Int, type: Int, optionalId: Int?, skipCache: Boolean
    ): SubscriptionValidationState

    /**
     * skipCache takes the interface default of false here, and only the Subscribed object counts
     * as access, so Restricted or Unvalidated both give false.
     */
    override suspend fun hasAccessToSubscription(id: Int, type: Int, optionalId: Int?): Boolean =
        getSubscriptionState(id, type, optionalId) == SubscriptionValidationState.Subscribed

    protected val userId get() = userManagerRepository.userId

    protected val isUserLoggedIn get() = userManagerRepository.isUserLogged
}
