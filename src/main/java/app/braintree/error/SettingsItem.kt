/*
 * Holds a settings row's title, icon resource id and numeric type.
 */
package app.braintree.error

class SettingsItem(val title: String, val iconRes: Int, val type: Int) {
}
