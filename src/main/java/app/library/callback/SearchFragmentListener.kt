/*
 * Single-method callback interface whose implementers handle onSearchFragmentLoaded without
 * arguments.
 */
package app.library.callback

interface SearchFragmentListener {

    fun onSearchFragmentLoaded()
}
