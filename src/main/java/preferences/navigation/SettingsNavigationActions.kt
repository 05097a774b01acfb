package preferences.navigation

import toolkit.mvp.MvpView

/**
 * Navigation targets reachable from the settings list.
 */
interface SettingsNavigationActions : MvpView {
    fun startLibrarySync()
    fun goToFaqsAndHelp()
    fun goToLibrary()
}
