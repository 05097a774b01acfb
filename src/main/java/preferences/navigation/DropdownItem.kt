/*
 * A preference row offering a list of options, where onChange takes an Int and chosenOption is an
 * Int. It passes a null icon and a null onClick to PreferenceItem.
 */
package preferences.navigation

data class DropdownItem(
    override val title: String,
    override val subtitle: String?,
    val onChange: (Int) -> Unit,
    val menuId: Int? = null,
    val options: List<DropdownOption>? = null,
    val chosenOption: Int
) : PreferenceItem(title, subtitle, null, null) {

    override fun toString(): String =
        "DropDownNavigationItem(title=$title, subtitle=$subtitle, onChange=$onChange, menuId=$menuId, options=$options, chosenOption=$chosenOption)"
}
