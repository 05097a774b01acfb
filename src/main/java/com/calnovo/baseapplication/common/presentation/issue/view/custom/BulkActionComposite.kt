/*
 * Runs a list screen's bulk selection mode as an ActionMode callback. A click on the edit view
 * starts the mode, whose menu gets a select-all item and one item per bulk action, and item clicks
 * are passed to the IssueListView. The running mode is kept in actionMode: enableBulkMode sets it
 * and onDestroyActionMode clears it, and title and menu updates do nothing while it is null. The
 * activity and edit view are held weakly, so once either has been collected, calls on it are
 * skipped.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.issue.view.custom.bulk.BulkAction
import java.lang.ref.WeakReference

/**
 * Bulk mode of a list screen: the edit action starts an action mode titled with the selection, with
 * "select all" and the given actions on the selected items.
 */
class BulkActionComposite<T>(
    private val activity: WeakReference<AppCompatActivity>,
    private val presenter: IssueListView<T>,
    private val editAction: WeakReference<View>,
    private val actions: List<BulkAction>
) : ActionMode.Callback {

    /**
     * Non-null only between enableBulkMode and onDestroyActionMode; onSaveInstanceState uses it to
     * tell whether bulk mode is on.
     */
    private var actionMode: ActionMode? = null
    /**
     * Set by the list through toggleSelectAll. The select-all item requests the opposite of this
     * value, so the item only works as a toggle while this tracks the list's actual state.
     */
    private var allSelected = false

    init {
        // The click listener is attached only if the edit view still exists when the composite is
        // built.
        editAction.get()?.setOnClickListener { enableBulkMode() }
    }

    fun getEditActionMode(): ActionMode? = actionMode

    fun enableBulkMode() {
        // If the activity has been collected, actionMode stays null and the title refresh that
        // follows does nothing.
        actionMode = activity.get()?.startSupportActionMode(this)
        refreshBulkModeTitle()
    }

    fun refreshBulkModeTitle() {
        actionMode?.title = presenter.bulkableTitle
    }

    fun editActionVisibility(visible: Boolean) {
        editAction.get()?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Turning edit mode off also leaves bulk mode.
     */
    fun updateEditMode(enabled: Boolean) {
        editAction.get()?.isEnabled = enabled
        if (!enabled) actionMode?.finish()
    }

    fun toggleBulkActions(enabled: Boolean) {
        // Looks up each action's item by id in the running mode's menu. With no mode running
        // nothing changes, and onCreateActionMode sets the starting state.
        actions.forEach { actionMode?.menu?.findItem(it.id)?.isEnabled = enabled }
    }

    fun toggleSelectAll(enabled: Boolean) {
        allSelected = enabled
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Only whether a mode was running is saved. Restoring starts a new mode, whose title and
        // enabled items are read from the presenter again.
        outState.putBoolean("EXTRA_BULK_MODE", actionMode != null)
    }

    fun onRestoreSavedState(savedInstanceState: Bundle) {
        if (savedInstanceState.getBoolean("EXTRA_BULK_MODE")) enableBulkMode()
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.select_all, Menu.NONE, R.string.bulk_select_all)
        // Actions start enabled only when the presenter reports a selection; toggleBulkActions
        // changes that later.
        actions.forEach { menu.add(Menu.NONE, it.id, Menu.NONE, it.title).isEnabled = presenter.hasItemsSelected }
        return true
    }

    /**
     * Returning false tells ActionMode the menu was not changed; the menu is built once, in
     * onCreateActionMode.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.select_all) {
            presenter.toggleSelectAll(!allSelected)
            refreshBulkModeTitle()
        } else {
            // Any item other than select all deletes the selected followed items. It then finishes
            // the mode, which runs onDestroyActionMode and clears the selection.
            presenter.deleteSelectedFollowed()
            mode.finish()
        }
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionMode = null
        // Reached however the mode ends, including back, so leaving bulk mode always drops the
        // stored mode and deselects everything.
        presenter.toggleSelectAll(false)
    }
}
