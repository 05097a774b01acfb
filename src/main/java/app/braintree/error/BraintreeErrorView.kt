/*
 * Wraps a list of BraintreeError values as one error payload.
 */
package app.braintree.error

data class BraintreeErrorView(val errors: List<BraintreeError>)
