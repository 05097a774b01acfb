/*
 * A toggle row that holds its current status and passes the new checked value to onCheck. It gives
 * PreferenceItem no click action.
 */
package preferences.navigation

data class SwitchNavigationItem(
    override val title: String,
    override val subtitle: String?,
    val onCheck: (Boolean) -> Unit,
    val status: Boolean,
) : PreferenceItem(title, subtitle, onClick = null)
