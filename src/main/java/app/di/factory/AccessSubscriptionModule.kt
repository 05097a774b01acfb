/*
 * Builds the subscription validation interactor from four repositories: entitlements, search,
 * fulfillment and the user manager.
 */
package app.di.factory

import app.entitlements.validation.subscription.SubscriptionValidationInteractor
import app.entitlements.validation.subscription.SubscriptionValidationInteractorImpl
import app.taldevex.api.EntitlementRepository
import app.taldevex.api.FulfillmentRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository

/**
 * Provides the access-bundle subscription check (entitlement verification of bundles).
 */
class AccessSubscriptionModule {
    /**
     * Nothing is cached here. Each call makes a new SubscriptionValidationInteractorImpl and
     * passes the four repositories straight through in their declared order.
     */
    fun providesAccessSubscriptionValidationInteractor(
        entitlementApiRepository: EntitlementRepository,
        taldevexApiRepository: SearchRepository,
        fulfillmentApiRepository: FulfillmentRepository,
        userManagerRepository: UserManagerRepository
    ): SubscriptionValidationInteractor = SubscriptionValidationInteractorImpl(
        entitlementApiRepository, taldevexApiRepository, fulfillmentApiRepository, userManagerRepository
    )
}
