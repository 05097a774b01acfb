package app.entitlements.validation.subscription

import com.calnovo.api.webservice.model.response.BundleStatus

/**
 * Bundle queries that need a logged-in user; logged-out callers get null or false.
 */
interface SubscriptionValidationInteractor :
    SubscriptionStateInteractor {

    /**
     * Returns the user's bundle statuses. It returns null when the user is not logged in.
     */
    suspend fun getBundleStatuses(): List<BundleStatus>?

    /**
     * Returns true when the logged-in user has any auto renewable subscription or an active bundle.
     */
    suspend fun userHasAutoRenewableSubscriptions(): Boolean
}
