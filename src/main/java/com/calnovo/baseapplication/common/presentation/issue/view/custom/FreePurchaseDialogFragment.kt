/*
 * Builds an alert from the IssueDetailView in the arguments, titled with the publication name and
 * showing the issue name. Only the positive button reports back, and only to a host activity that
 * implements FreePurchaseDialogListener; cancel just closes the dialog.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.presentation.model.IssueDetailView
import com.audiencemedia.app2189.R

/**
 * Asks the user to confirm getting the free issue; confirming is reported to the activity.
 */
class FreePurchaseDialogFragment : DialogFragment() {

    interface FreePurchaseDialogListener {
        fun onFreePurchasePositiveButtonClicked()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument gives null here, and the alert then shows no title and no message.
        val issueDetailView = requireArguments().getParcelable<IssueDetailView>(ARGS_ISSUE_DETAIL)
        // Only the activity is checked for the listener, never a parent fragment, so a dialog
        // shown from a fragment gets no callback unless its activity implements the interface.
        return AlertDialog.Builder(requireContext())
            .setTitle(issueDetailView?.publicationName)
            .setMessage(issueDetailView?.issueName)
            .setPositiveButton(R.string.free_purchase_button) { _, _ ->
                (activity as? FreePurchaseDialogListener)?.onFreePurchasePositiveButtonClicked()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        val TAG: String = FreePurchaseDialogFragment::class.java.simpleName
        private const val ARGS_ISSUE_DETAIL = "ARGS_ISSUE_DETAIL"

        fun newInstance(issueDetailView: IssueDetailView) = FreePurchaseDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(ARGS_ISSUE_DETAIL, issueDetailView) }
        }
    }
}
