/*
 * Declares a read-only list of settings items that implementers expose.
 */
package app.domain.interactor

import app.braintree.error.SettingsItem

interface SettingItemsProvider {
    val settingItems: List<SettingsItem>
}
