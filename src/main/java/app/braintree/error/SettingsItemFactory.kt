/*
 * Builds the SettingsItem for a numeric type code, taking each title from the given Resources and
 * pairing most titles with a drawable. Each recognised code yields an item whose type equals that
 * code. Codes 1, 5 and 10 get icon 0 instead of a drawable. Any unrecognised code gets a fixed
 * English placeholder title, icon 0 and type 99.
 */
package app.braintree.error

import android.content.res.Resources

import com.audiencemedia.app2189.R

class SettingsItemFactory(
    val res: Resources
) {
    /**
     * A new SettingsItem is built on every call, and the title string is looked up each time;
     * nothing is cached.
     */
    fun getSettingsItem(type: Int): SettingsItem {
        return when(type) {
            1 -> SettingsItem(
                res.getString(R.string.support_title),
                0,
                1
            )
            2 -> SettingsItem(
                res.getString(R.string.faq_s_help_item),
                R.drawable.help,
                2
            )
            3 -> SettingsItem(
                res.getString(R.string.how_to_navigate_item),
                R.drawable.navigate,
                3
            )
            4 -> SettingsItem(
                res.getString(R.string.legal_information_item),
                R.drawable.info,
                4
            )
            5 -> SettingsItem(
                res.getString(R.string.settings_title),
                0,
                5
            )
            6 -> SettingsItem(
                res.getString(R.string.preferences_item),
                R.drawable.ic_settings_black_24_px,
                6
            )
            7 -> SettingsItem(
                res.getString(R.string.payment_information_item),
                R.drawable.ic_payment_black_24_px,
                7
            )
            // Code 8 has no branch, so it falls through to the placeholder item of type 99.
            9 -> SettingsItem(
                res.getString(R.string.international_stores_item),
                R.drawable.ic_store_black_24_px,
                9
            )
            // This title is the localized string with a fixed version suffix appended, not the
            // string alone.
            10 -> SettingsItem(
                res.getString(R.string.powered_by_calnovo_pro) + " v1.47.4",
                0,
                10
            )
            // Codes 11 and 12 produce the same title and icon, so callers can tell these two items
            // apart only by their type.
            11 -> SettingsItem(
                res.getString(R.string.authentication_sign_in_tab),
                R.drawable.ic_account_circle_black_24_px,
                11
            )
            12 -> SettingsItem(
                res.getString(R.string.authentication_sign_in_tab),
                R.drawable.ic_account_circle_black_24_px,
                12
            )
            13 -> SettingsItem(
                res.getString(R.string.contact_us_item),
                R.drawable.contact,
                13
            )
            14 -> SettingsItem(
                res.getString(R.string.auth_restore_purchases_button),
                R.drawable.ic_baseline_restore_24px,
                14
            )
            15 -> SettingsItem(
                res.getString(R.string.external_url_title),
                R.drawable.external_url,
                15
            )
            else-> SettingsItem(
                "Unknown SettingsItemFactory type",
                0,
                99
            )
        }
    }
}
