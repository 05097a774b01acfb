/*
 * Declares how a preference screen shows loading, errors and its item list.
 */
package preferences.navigation

interface PreferencesView {
    fun showLoading()
    fun stopLibrarySync()
    fun hideLoading()
    fun setup(items: List<PreferenceItem>)
    fun getSourceScreen(): String
    fun onUnexpectedError()
    fun onNetworkError()
}
