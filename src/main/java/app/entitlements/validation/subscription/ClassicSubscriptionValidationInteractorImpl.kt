/*
 * Decides subscription state from the logged-in user's fulfillment records for an issue. It falls
 * back to validationState when the user is logged out or when no record has a granting status.
 */
package app.entitlements.validation.subscription

import app.taldevex.api.FulfillmentRepository
import app.user.repository.UserManagerRepository

open class ClassicSubscriptionValidationInteractorImpl(
    private val fulfillmentApiRepository: FulfillmentRepository,
    userManagerRepository: UserManagerRepository
) : BaseSubscriptionValidationInteractor(userManagerRepository, fulfillmentApiRepository),
    SubscriptionStateProvider {

    override suspend fun getSubscriptionState(
        id: Int, type: Int, optionalId: Int?, skipCache: Boolean
    ): SubscriptionValidationState = when {
        // Logged-out users never reach the repository call.
        !isUserLoggedIn -> validationState
        else -> {
            // Only userId and id reach the repository, while type, optionalId and skipCache are
            // not used in this lookup.
            val subscriptions = fulfillmentApiRepository.getIssueSubscriptionsValidation(userId, id)
            when {
                // Statuses 1, 2 and 6 grant access to the subscription
                subscriptions.orEmpty().any {
                    it.status == 1 || it.status == 2 ||
                            it.status == 6
                } -> SubscriptionValidationState.Subscribed
                else -> validationState
            }
        }
    }

    /**
     * Subclasses override this to change the fallback without touching the lookup.
     */
    override val validationState: SubscriptionValidationState get() = SubscriptionValidationState.Unvalidated
}
