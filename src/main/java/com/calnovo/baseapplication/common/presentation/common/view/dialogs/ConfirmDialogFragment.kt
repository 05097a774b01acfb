/*
 * Builds a yes/no alert dialog whose title and message travel in the fragment arguments set by
 * newInstance, and whose buttons call two optional callbacks held as fields. Callers create it
 * with newInstance, assign the callbacks, then call show, which adds it under a fixed tag.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class ConfirmDialogFragment : DialogFragment() {

    /**
     * Called from the positive button. When it is null, a tap only closes the dialog.
     */
    var onConfirmClicked: (() -> Unit)? = null
    var onCancelClicked: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(TITLE_EXTRA)
        val message = arguments?.getString(MESSAGE_EXTRA)

        val builder = AlertDialog.Builder(activity!!)
        builder.run {
            setTitle(title)
            setMessage(message)
            setPositiveButton(android.R.string.yes) { _, _ ->
                onConfirmClicked?.invoke()
            }
            // The negative button calls its callback first and then closes the dialog.
            setNegativeButton(android.R.string.no) { dialog, _ ->
                onCancelClicked?.invoke()
                dialog.dismiss()
            }
        }

        return builder.create()
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, DIALOG_TAG)
    }

    companion object {
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val MESSAGE_EXTRA = "MESSAGE_EXTRA"

        private const val DIALOG_TAG = "DIALOG_TAG2"

        fun newInstance(
                title: String? = null,
                message: String? = null
        ): ConfirmDialogFragment {
            val confirmDialogFragment = ConfirmDialogFragment()
            val args = Bundle()
            // A key is only put when its value is given, so an omitted title or message reads back
            // as null in onCreateDialog.
            if (title != null) args.putString(TITLE_EXTRA, title)
            if (message != null) args.putString(MESSAGE_EXTRA, message)
            confirmDialogFragment.arguments = args
            return confirmDialogFragment
        }
    }
}
