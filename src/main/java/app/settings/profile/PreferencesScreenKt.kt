/*
 * Returns the PreferencesScreen whose name equals this string exactly, case-sensitively. If no
 * constant matches, first throws NoSuchElementException.
 */
package app.settings.profile

fun String.toPreferencesScreen(): PreferencesScreen {
    val string = this
    return PreferencesScreen.values().first { it.name == string }
}
