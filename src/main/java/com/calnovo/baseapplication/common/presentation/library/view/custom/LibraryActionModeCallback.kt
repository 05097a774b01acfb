/*
 * Runs the contextual action bar for bulk actions on one library tab. It inflates a menu with
 * download, archive, unarchive and delete items, then hides, enables and tints each one based on
 * the tab given at construction. Callers store enabled flags through the setters, then call
 * onSelectedItemsChanged, or let the framework call onPrepareActionMode; either way
 * setupActionMode rereads the flags. Each per-tab setup also rebinds the click lambdas that
 * onActionItemClicked calls, so clicks only reach the listener for actions the current tab offers.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId
import core.presentation.common.ui.extension.graphics.drawable.tintIcon

class LibraryActionModeCallback(
    private val context: Context?,
    private val libraryTabId: LibraryTabId,
    private val libraryActionModeListener: LibraryActionModeListener
) : ActionMode.Callback {

    /**
     * Keyed by the companion constants. A missing key reads as false, so every item shows as
     * disabled until its setter has been called.
     */
    private val enabledIconsMap = mutableMapOf<Int, Boolean>()
    /**
     * These stay null until setupActionMode first runs. A click before that does nothing, yet
     * onActionItemClicked still returns true for that item.
     */
    private var downloadActionListener: (() -> Unit)? = null
    private var archiveActionListener: (() -> Unit)? = null
    private var unArchiveActionListener: (() -> Unit)? = null
    private var deleteActionListener: (() -> Unit)? = null

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.menu_library_bulk, menu)
        return true
    }

    /**
     * The flags and listeners are reapplied each time the framework prepares the mode, so state
     * set earlier through the setters appears here.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        setupActionMode(menu)
        return false
    }

    /**
     * Any of the four known ids consumes the click, even when its lambda is a no-op. Other ids
     * return false so the click can be handled elsewhere.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_download -> downloadActionListener?.invoke()
            R.id.action_archive -> archiveActionListener?.invoke()
            R.id.action_unarchive -> unArchiveActionListener?.invoke()
            com.calnovo.sdk.R.id.action_delete -> deleteActionListener?.invoke()
            else -> return false
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        libraryActionModeListener.onDestroyActionMode()
    }

    /**
     * Like the other setters, this only records the flag. The menu does not change until
     * onSelectedItemsChanged or onPrepareActionMode calls setupActionMode.
     */
    fun setDownloadMenuItemEnabled(enabled: Boolean){
        enabledIconsMap[DOWNLOAD_ID] = enabled
    }

    fun setArchiveMenuItemEnabled(enabled: Boolean){
        enabledIconsMap[ARCHIVE_ID] = enabled
    }

    fun setUnarchiveMenuItemEnabled(enabled: Boolean){
        enabledIconsMap[UNARCHIVE_ID] = enabled
    }

    fun setDeleteMenuItemEnabled(enabled: Boolean){
        enabledIconsMap[DELETE_ID] = enabled
    }

    fun isDownloadMenuItemEnabled(): Boolean = enabledIconsMap[DOWNLOAD_ID] ?: false

    fun isDeleteMenuItemEnabled(): Boolean = enabledIconsMap[DELETE_ID] ?: false

    fun isArchiveMenuItemEnabled(): Boolean = enabledIconsMap[ARCHIVE_ID] ?: false

    fun isUnarchiveMenuItemEnabled(): Boolean = enabledIconsMap[UNARCHIVE_ID] ?: false

    /**
     * Pass the menu of the active action mode. Items are re-enabled and re-tinted from the current
     * flags.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    private fun setupActionMode(menu: Menu){
        // Other tab ids leave the menu and the lambdas as they were, which may still be null.
        when (libraryTabId) {
            LibraryTabId.ISSUES -> setUpMagazineActionMode(menu)
            LibraryTabId.BOOKMARKS -> setUpBookmarksActionMode(menu)
            LibraryTabId.DOWNLOADED -> setUpDownloadedActionMode(menu)
            LibraryTabId.ARCHIVED -> setUpArchivedActionMode(menu)
            else -> {}
        }
    }

    /**
     * On the archived tab, download, unarchive and delete are configured and archive is hidden.
     * setupMenuItem never sets visibility, so the configured items keep the visibility they
     * already had.
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).apply {
            setupMenuItem(this, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
            downloadActionListener = { libraryActionModeListener.onBulkDownloadClicked() }
        }
        menu.findItem(R.id.action_archive).apply {
            isVisible = false
            // A hidden item still gets a no-op lambda. This replaces any lambda an earlier setup
            // bound, so it cannot fire.
            archiveActionListener = {}
        }
        menu.findItem(R.id.action_unarchive).apply {
            setupMenuItem(this, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
            unArchiveActionListener = { libraryActionModeListener.onBulkUnArchivedClicked() }
        }
        menu.findItem(com.calnovo.sdk.R.id.action_delete).apply {
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * The bookmarks tab offers delete only. It is the one setup that sets an item visible
     * explicitly.
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).apply {
            isVisible = false
            downloadActionListener = {}
        }
        menu.findItem(R.id.action_archive).apply {
            isVisible = false
            archiveActionListener = {}
        }
        menu.findItem(R.id.action_unarchive).apply {
            isVisible = false
            unArchiveActionListener = {}
        }
        menu.findItem(com.calnovo.sdk.R.id.action_delete).apply {
            isVisible = true
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * The downloaded tab hides download and offers archive, unarchive and delete.
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).apply {
            isVisible = false
            downloadActionListener = {}
        }
        menu.findItem(R.id.action_archive).apply {
            setupMenuItem(this, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
            archiveActionListener = { libraryActionModeListener.onBulkArchivedClicked() }
        }
        menu.findItem(R.id.action_unarchive).apply {
            setupMenuItem(this, R.drawable.ic_action_unarchive, isUnarchiveMenuItemEnabled())
            unArchiveActionListener = { libraryActionModeListener.onBulkUnArchivedClicked() }
        }
        menu.findItem(com.calnovo.sdk.R.id.action_delete).apply {
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * The issues tab hides unarchive and offers download, archive and delete.
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).apply {
            setupMenuItem(this, R.drawable.ic_action_download, isDownloadMenuItemEnabled())
            downloadActionListener = { libraryActionModeListener.onBulkDownloadClicked() }
        }
        menu.findItem(R.id.action_archive).apply {
            setupMenuItem(this, R.drawable.ic_action_archive, isArchiveMenuItemEnabled())
            archiveActionListener = { libraryActionModeListener.onBulkArchivedClicked() }
        }
        menu.findItem(R.id.action_unarchive).apply {
            isVisible = false
            unArchiveActionListener = {}
        }
        menu.findItem(com.calnovo.sdk.R.id.action_delete).apply {
            setupMenuItem(this, com.calnovo.sdk.R.drawable.ic_action_delete, isDeleteMenuItemEnabled())
            deleteActionListener = { libraryActionModeListener.onBulkDeleteClicked() }
        }
    }

    /**
     * For example, isEnabled = false disables the item and tints its icon with tertiary_label;
     * true uses secondary_label. If context is null or tintIcon returns null, the enabled state is
     * still set but the icon is left unchanged.
     */
    private fun setupMenuItem(menuItem: MenuItem, icRes: Int, isEnabled: Boolean) {
        val colorId =
            if (isEnabled) com.calnovo.sdk.R.color.secondary_label else com.calnovo.sdk.R.color.tertiary_label
        menuItem.apply {
            this.isEnabled = isEnabled
            context?.tintIcon(
                iconRes = icRes,
                tintColorRes = colorId
            )?.let {
                icon = it
            }
        }
    }

    /**
     * Implemented by the host so bulk actions are applied to the current selection.
     * onDestroyActionMode is called when the bar closes.
     */
    interface LibraryActionModeListener {
        fun onDestroyActionMode()
        fun onBulkDownloadClicked()
        fun onBulkArchivedClicked()
        fun onBulkUnArchivedClicked()
        fun onBulkDeleteClicked()
    }

    companion object {
        /**
         * These constants are only keys into enabledIconsMap and have no tie to the menu resource
         * ids.
         */
        private const val DOWNLOAD_ID = 0
        private const val DELETE_ID = 1
        private const val ARCHIVE_ID = 2
        private const val UNARCHIVE_ID = 3
    }
}
