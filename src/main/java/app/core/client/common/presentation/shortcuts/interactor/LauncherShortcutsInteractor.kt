package app.core.client.common.presentation.shortcuts.interactor

/**
 * The launcher shortcuts of the app: the last issue read, removed on sign-out.
 */
interface LauncherShortcutsInteractor {
    fun setLastReadIssue(publicationId: Int, issueId: Int)
    fun clearAllShortcuts()
}
