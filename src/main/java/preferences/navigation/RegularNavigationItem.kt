/*
 * A plain list row with a title and an optional subtitle, icon and click action. All of them
 * default to null and go straight to PreferenceItem.
 */
package preferences.navigation

data class RegularNavigationItem(
    override val title: String,
    override val subtitle: String? = null,
    override val icon: NavigationIcon? = null,
    override val onClick: (() -> Unit)? = null,
) : PreferenceItem(title, subtitle, icon, onClick)
