/*
 * Holds the simple class name of NavigationListFragment as the log tag used when injection is
 * skipped.
 */
package app.settings.profile

object NavigationListFragmentLog {

    val TAG_BASE: String = NavigationListFragment::class.java.simpleName
}
