/*
 * A version row with a title and an optional subtitle and click action. It always passes a null
 * icon to PreferenceItem.
 */
package preferences.navigation

data class VersionNavigationItem(
    override val title: String,
    override val subtitle: String? = null,
    override val onClick: (() -> Unit)? = null,
) : PreferenceItem(title, subtitle, null, onClick)
