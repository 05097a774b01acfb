/*
 * Pairs a display title with an Int id, and toString labels it NavigationOption.
 */
package preferences.navigation

data class DropdownOption(val title: String, val id: Int) {

    override fun toString(): String = "NavigationOption(title=$title, id=$id)"
}
