/*
 * Passes both shortcut operations straight to LauncherShortcutsRepository with no logic of its
 * own, so setLastReadIssue replaces the last-read shortcut and clearAllShortcuts removes every
 * dynamic shortcut.
 */
package app.core.client.common.presentation.shortcuts.interactor

import app.core.client.common.presentation.shortcuts.repository.LauncherShortcutsRepository

class LauncherShortcutsInteractorImpl(
    private val launcherShortcutsRepository: LauncherShortcutsRepository
) : LauncherShortcutsInteractor {

    override fun setLastReadIssue(publicationId: Int, issueId: Int) =
        launcherShortcutsRepository.setLastReadIssueShortcut(publicationId, issueId)

    override fun clearAllShortcuts() = launcherShortcutsRepository.removeAllShortcuts()
}
