/*
 * Works out which subscription offer or status to show for an issue, and whether the user holds
 * auto-renewing subscriptions. It uses the login state and user id from the base class and three
 * remote repositories. Logged-out users get an offer without any network call. Logged-in users get
 * results built from entitlement, search and fulfillment calls.
 */
package app.entitlements.validation.subscription

import com.calnovo.api.webservice.model.response.BundleStatus
import app.taldevex.api.EntitlementRepository
import app.taldevex.api.FulfillmentRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository

internal class SubscriptionValidationInteractorImpl(
    private val entitlementApiRepository: EntitlementRepository,
    private val taldevexApiRepository: SearchRepository,
    private val fulfillmentApiRepository: FulfillmentRepository,
    userManagerRepository: UserManagerRepository
) : SubscriptionValidationInteractor,
    BaseSubscriptionValidationInteractor(userManagerRepository, fulfillmentApiRepository) {

    override suspend fun getSubscriptionState(
        publicationId: Int,
        issueId: Int,
        campaignId: Int?,
        isTrialEligible: Boolean
    ): SubscriptionValidationState {
        // When logged out, no request is made: trial-eligible users are offered FreeTrial and
        // everyone else Buy.
        if (!isUserLoggedIn) {
            return if (isTrialEligible) SubscriptionValidationState.TypeBundleAccess(PurchaseAction.FreeTrial)
            else SubscriptionValidationState.TypeBundleAccess(PurchaseAction.Buy)
        }

        // A null entitlement makes statuses and campaigns null, and orEmpty turns them into empty
        // lists, so the result falls through to Buy.
        val entitlement = taldevexApiRepository.verifyEntitlement(userId, publicationId, issueId)
        val statuses = entitlement?.accessValidations?.map { it.status }
        val eligibleCampaigns = entitlement?.eligibleCampaigns

        // Order matters: ACTIVE wins over a matching campaign, which wins over INACTIVE. For
        // example, statuses [INACTIVE, ACTIVE] give Subscribed.
        if (statuses.orEmpty().contains(BundleStatus.ACTIVE)) {
            return SubscriptionValidationState.Subscribed
        } else if (eligibleCampaigns.orEmpty().isNotEmpty() && eligibleCampaigns?.firstOrNull { it.id == campaignId } != null) {
            return SubscriptionValidationState.TypeBundleAccess(PurchaseAction.FreeTrial)
        } else if (statuses.orEmpty().contains(BundleStatus.INACTIVE)) {
            return SubscriptionValidationState.TypeBundleAccess(
                PurchaseAction.Renew
            )
        }
        return SubscriptionValidationState.TypeBundleAccess(PurchaseAction.Buy)
    }

    /**
     * Fixed default of Buy, independent of the user or the network.
     */
    override val validationState: SubscriptionValidationState get() =
        SubscriptionValidationState.TypeBundleAccess(PurchaseAction.Buy)

    override suspend fun getBundleStatuses(): List<BundleStatus>? {
        if (!isUserLoggedIn) return null
        return entitlementApiRepository.accessValidation(userId)?.map { it.status }
    }

    override suspend fun userHasAutoRenewableSubscriptions(): Boolean {
        return if (!isUserLoggedIn) false else {
            val bundleSubscriptionsAutoRenewable =
                fulfillmentApiRepository.getAutoRenewableBundleSubscriptions(userId)
            val issueSubscriptionsAutoRenewable =
                fulfillmentApiRepository.getAutoRenewableIssueSubscriptions(userId)
            // Makes a third request, through the entitlement repository's access validation.
            val bundleStatuses = getBundleStatuses()
            val hasActiveBundle =
                if (bundleStatuses.isNullOrEmpty()) false else bundleStatuses.firstOrNull { it == BundleStatus.ACTIVE } != null

            // True if either auto-renewable list is non-empty or any bundle is ACTIVE; null lists
            // count as empty.
            !bundleSubscriptionsAutoRenewable.isNullOrEmpty() || !issueSubscriptionsAutoRenewable.isNullOrEmpty() || hasActiveBundle
        }
    }
}
