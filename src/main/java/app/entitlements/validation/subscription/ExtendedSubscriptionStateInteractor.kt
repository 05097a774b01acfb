/*
 * Adds no members to SubscriptionStateInteractor; it only gives implementations a separate type.
 */
package app.entitlements.validation.subscription

interface ExtendedSubscriptionStateInteractor : SubscriptionStateInteractor
