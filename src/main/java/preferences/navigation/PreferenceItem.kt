/*
 * The base row model. Only title is required, and subclasses override these open properties.
 */
package preferences.navigation

open class PreferenceItem(open val title: String,
                          open val subtitle: String? = null,
                          open val icon: NavigationIcon? = null,
                          open val onClick: (() -> Unit)? = null)
