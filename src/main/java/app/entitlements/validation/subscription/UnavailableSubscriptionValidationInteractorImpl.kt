/*
 * Fixed implementation that reports Unavailable for every request and always denies access,
 * ignoring all arguments and needing no repositories.
 */
package app.entitlements.validation.subscription

class UnavailableSubscriptionValidationInteractorImpl : AlternateSubscriptionStateInteractor {

    /**
     * getSubscriptionState does not read this and returns the same object directly.
     */
    val validationState: SubscriptionValidationState get() = SubscriptionValidationState.Unavailable

    override suspend fun getSubscriptionState(
        folio: Int,
        type: Int,
        optionalId: Int?,
        skipCache: Boolean
    ): SubscriptionValidationState = SubscriptionValidationState.Unavailable

    override suspend fun hasAccessToSubscription(id: Int, type: Int, optionalId: Int?) = false
}
