package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app2189.R

/**
 * Tells the user an issue was not downloaded because downloads over mobile data are turned off in
 * the preferences. The issue (and the article or page to open) is kept in the arguments.
 */
class ForbiddenDownloadDialog : DialogFragment() {

    interface ForbiddenDownloadDialogListener {
        fun onDialogClosed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_preferences_download_mobile_data_title)
            .setMessage(R.string.profile_preferences_download_mobile_data_description)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ((parentFragment ?: activity) as? ForbiddenDownloadDialogListener)?.onDialogClosed()
    }

    companion object {
        val TAG: String = ForbiddenDownloadDialog::class.java.simpleName

        fun newInstance(publicationId: Int, issueId: Int, articleId: Int? = null, pageNumber: Int? = null) =
            ForbiddenDownloadDialog().apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_PUBLICATION_ID", publicationId)
                    putInt("EXTRA_ISSUE_ID", issueId)
                    articleId?.let { putInt("EXTRA_ARTICLE_ID", it) }
                    pageNumber?.let { putInt("EXTRA_PAGE_NUMBER", it) }
                }
            }
    }
}
