/*
 * Declares the navigation and library-sync actions that a settings screen performs when asked.
 */
package preferences.navigation

import com.calnovo.core.presentation.mvp.contract.MvpView

interface SettingsNavigationActions : MvpView {
    fun startLibrarySync()
    fun goToFaqsAndHelp()
    fun goToLibrary()
}
