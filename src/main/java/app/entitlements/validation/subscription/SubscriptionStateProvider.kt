/*
 * Adds no members of its own to SubscriptionStateInteractor.
 */
package app.entitlements.validation.subscription

interface SubscriptionStateProvider :
    SubscriptionStateInteractor
