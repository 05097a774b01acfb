/*
 * Wraps an icon Int in one of two sealed subclasses, so receivers can tell the kinds apart with an
 * exhaustive when.
 */
package preferences.navigation

sealed class NavigationIcon(val icon: Int) {

    class ResourceIcon(icon: Int) : NavigationIcon(icon)

    class DrawableIcon(icon: Int) : NavigationIcon(icon)
}
