/*
 * A row whose optional subtitle, icon and click handler pass straight to PreferenceItem. Its
 * toString labels it ClickableNavigationItem.
 */
package preferences.navigation

data class SettingsItem(
    override val title: String,
    override val subtitle: String? = null,
    override val icon: NavigationIcon? = null,
    override val onClick: (() -> Unit)? = null
) : PreferenceItem(title, subtitle, icon, onClick) {

    override fun toString(): String =
        "ClickableNavigationItem(title=$title, subtitle=$subtitle, icon=$icon, onClick=$onClick)"
}
