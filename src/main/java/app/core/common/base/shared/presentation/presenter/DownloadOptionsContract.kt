package app.core.common.base.shared.presentation.presenter

/**
 * The download-options prompt's presenter: it leads to the download preferences.
 */
interface DownloadOptionsContract {
    fun openPreferences()
}
