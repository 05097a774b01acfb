/*
 * Holds the simple class name of AboutFragment for use as a log tag.
 */
package app.settings.profile

object AboutFragmentLog {
    val TAG = AboutFragment::class.java.simpleName
}
