/*
 * Builds and replaces the app's last-read-issue launcher shortcut, and clears all dynamic
 * shortcuts, through ShortcutManagerCompat. The shortcut starts a fixed deep-link activity by
 * class name, with an issueProfile link that carries both ids.
 */
package app.core.client.common.presentation.shortcuts.repository

import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.App
import com.audiencemedia.app2189.R

private const val LAST_READ_ISSUE_SHORTCUT_ID = "last_read_issue"
private const val DEEP_LINK_ACTIVITY = "com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity"

/**
 * The app's dynamic launcher shortcuts.
 */
class LauncherShortcutsRepository(private val application: App) {

    /**
     * One shortcut, replaced on every call: it opens the issue's profile through the app's own
     * link.
     */
    fun setLastReadIssueShortcut(publicationId: Int, issueId: Int) {
        // setClassName makes the intent explicit, so the launcher starts that activity directly
        // and the link is not resolved through intent filters. For example, publicationId 3 and
        // issueId 42 give the query issueId=42&publicationId=3.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("newsstand://app/issueProfile?issueId=$issueId&publicationId=$publicationId")
        ).setClassName(application, DEEP_LINK_ACTIVITY)
        val label = application.getString(R.string.shortcut_last_read_issue)
        val shortcut = ShortcutInfoCompat.Builder(application, LAST_READ_ISSUE_SHORTCUT_ID)
            .setShortLabel(label)
            .setIntent(intent)
            .build()
        // Removing any entry with this id before adding leaves exactly one last-read shortcut,
        // pointing at the latest issue.
        ShortcutManagerCompat.removeDynamicShortcuts(application, listOf(LAST_READ_ISSUE_SHORTCUT_ID))
        ShortcutManagerCompat.addDynamicShortcuts(application, listOf(shortcut))
    }

    fun removeAllShortcuts() = ShortcutManagerCompat.removeAllDynamicShortcuts(application)
}
