/*
 * A row holding only a title, which is passed to PreferenceItem with every other value left at its
 * default.
 */
package preferences.navigation

data class TitleSectionNavigationItem(override val title: String) : PreferenceItem(title)
