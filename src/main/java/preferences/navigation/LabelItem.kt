/*
 * A text row with an optional icon that passes a null click handler to PreferenceItem.
 */
package preferences.navigation

data class LabelItem(
    override val title: String,
    override val icon: NavigationIcon? = null
) : PreferenceItem(title, "", icon, null) {

    override fun toString(): String = "LabelNavigationItem(title=$title, icon=$icon)"
}
