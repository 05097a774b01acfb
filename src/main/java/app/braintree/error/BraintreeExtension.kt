/*
 * Carries the integer legacy code attached to a BraintreeError's extensions.
 */
package app.braintree.error

data class BraintreeExtension(val legacyCode: Int)
