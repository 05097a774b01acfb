/*
 * Holds one error's message together with its legacy-code extension.
 */
package app.braintree.error

data class BraintreeError(
    val message: String,
    val extensions: BraintreeExtension
)
