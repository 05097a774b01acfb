/*
 * Reuses the classic fulfillment-status lookup but reports Restricted instead of Unvalidated when
 * the user is logged out or holds no granting status.
 */
package app.entitlements.validation.subscription

import app.taldevex.api.FulfillmentRepository
import app.user.repository.UserManagerRepository

class RestrictedSubscriptionValidationInteractorImpl(
    fulfillmentApiRepository: FulfillmentRepository,
    userManagerRepository: UserManagerRepository
) : ClassicSubscriptionValidationInteractorImpl(fulfillmentApiRepository, userManagerRepository),
    ExtendedSubscriptionStateInteractor {

    override val validationState: SubscriptionValidationState get() = SubscriptionValidationState.Restricted
}
