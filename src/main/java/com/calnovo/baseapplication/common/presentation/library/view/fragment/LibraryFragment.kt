package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.content.DialogInterface
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import app.fragment.base.BaseFragment
import com.audiencemedia.app2189.R

/**
 * Every confirmation dialog has a restore flag that both its cancel and dismiss listeners clear,
 * so a dialog closed either way is not restored again.
 */
class LibraryFragment : BaseFragment() {
    inner class DeleteBookmarksCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreDeleteBookmarksDialog = false
        }
    }

    inner class DeleteBookmarksDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreDeleteBookmarksDialog = false
        }
    }

    inner class DeleteDialogCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreDeleteDialogState = false
        }
    }

    inner class DeleteDialogDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreDeleteDialogState = false
        }
    }

    inner class RemoveCheckoutCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreRemoveCheckoutDialogState = false
        }
    }

    inner class RemoveCheckoutDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreRemoveCheckoutDialogState = false
        }
    }

    inner class BulkDeleteDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreBulkDeleteDialog = false
        }
    }

    inner class BulkDeleteCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreBulkDeleteDialog = false
        }
    }

    inner class SearchCollapseClickListener(
        private val searchView: SearchView,
        private val menu: Menu,
        private val searchMenuItem: MenuItem,
        private val filterMenuItem: MenuItem,
        private val editMenuItem: MenuItem
    ) : View.OnClickListener {
        /**
         * The empty search runs first, so the full list comes back before the action view
         * collapses and the presenter leaves search mode.
         */
        override fun onClick(v: View?) {
            executeSearch("")
            searchView.onActionViewCollapsed()
            searchMenuItem.collapseActionView()
            presenter.toggleSearchAction(false)
        }
    }

    inner class DeleteBookmarksConfirmListener(
        private val bookmarks: List<Bookmark>
    ) : DialogInterface.OnClickListener {
        override fun onClick(alertDialog: DialogInterface?, position: Int) {
            presenter.deleteBookmarks(bookmarks)
        }
    }

    /**
     * Shared stateless handler that cancels the dialog, which also fires that dialog's cancel
     * listener and clears its restore flag.
     */
    companion object DialogCancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(alertDialog: DialogInterface, position: Int) {
            alertDialog.cancel()
        }
    }

    /**
     * Each factory returns null when the fragment is not attached to an activity, so callers must
     * handle a missing dialog.
     */
    inner class DeleteBookmarksDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(getString(R.string.delete_issues))
                    setMessage(getString(R.string.delete_issues_bookmark))
                    // This dialog has no buttons here; a confirm action such as
                    // DeleteBookmarksConfirmListener has to be added by the caller.
                    setOnDismissListener(DeleteBookmarksDismissListener())
                    setOnCancelListener(DeleteBookmarksCancelListener())
                }
                builder.create()
            }
        }
    }

    inner class BulkDeleteDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(R.string.delete_issues)
                    // A null listener lets the negative button simply dismiss, which clears the
                    // restore flag through the dismiss listener.
                    setNegativeButton(R.string.cancel, null)
                    // Not cancelable, so back or an outside tap cannot close it; only a button or
                    // a dismiss call can.
                    setCancelable(false)
                    setOnDismissListener(BulkDeleteDismissListener())
                    setOnCancelListener(BulkDeleteCancelListener())
                }
                builder.create()
            }
        }
    }

    inner class DeleteDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(R.string.my_library_issue_deletion_title)
                    setMessage(R.string.my_library_entitlement_deletion_confirmation)
                    setNegativeButton(R.string.cancel, null)
                    setOnDismissListener(DeleteDialogDismissListener())
                    setOnCancelListener(DeleteDialogCancelListener())
                }
                builder.create()
            }
        }
    }

    inner class RemoveCheckoutDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(R.string.my_library_remove_checkout_title)
                    setMessage(R.string.my_library_remove_checkout_confirmation)
                    setNegativeButton(R.string.cancel, null)
                    setOnDismissListener(RemoveCheckoutDismissListener())
                    setOnCancelListener(RemoveCheckoutCancelListener())
                }
                builder.create()
            }
        }
    }
}
