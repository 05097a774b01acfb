/*
 * Contract for resolving a validation state; overriding implementations inherit the null
 * optionalId and false skipCache defaults.
 */
package app.entitlements.validation.subscription

interface SubscriptionStateInteractor {
    suspend fun getSubscriptionState(
        id: Int, type: Int, optionalId: Int? = null, skipCache: Boolean = false
    ): SubscriptionValidationState

    suspend fun hasAccessToSubscription(id: Int, type: Int, optionalId: Int? = null): Boolean
}
