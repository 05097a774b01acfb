/*
 * Holds a name paired with its license text, both read-only.
 */
package app.braintree.error

class LicenseItem(val name: String, val license: String) {
}
