/*
 * Builds an alert with an OK button and a button that opens the preferences through a
 * DownloadOptionsContract presenter, which onAttach creates from the application's component. The
 * arguments always hold the publication and issue ids, plus an article id and a page number only
 * when they are given. On dismissal the parent fragment, or the activity when there is no parent,
 * is told through ForbiddenDownloadDialogListener if it implements that interface.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.common.base.shared.presentation.presenter.DownloadOptionsContract
import app.di.purchaseconfirmation.calnovoSdkInteractor
import app.issue.presenter.DownloadOptionsPresenter
import app.navigation.Navigator
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/**
 * Tells the user an issue was not downloaded because downloads over mobile data are turned off in
 * the preferences, which it offers to open. The issue (and the article or page to open) is kept in
 * the arguments.
 */
class ForbiddenDownloadDialog : DialogFragment() {

    interface ForbiddenDownloadDialogListener {
        fun onDialogClosed()
    }

    lateinit var presenter: DownloadOptionsContract

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        // The activity's application must be a CalnovoApplication, otherwise this cast throws.
        val app = (activity.application as CalnovoApplication).applicationComponent
        // A new presenter is built every time the dialog attaches, including after the dialog is
        // recreated.
        IssueCustomPresenterInjector.injectPresenter(this, DownloadOptionsPresenter(
            app.calnovoSdkInteractor(activity), Navigator(activity), app.resourcesRepository(), app.provideCoroutineDispatchers()
        ))
    }

    /**
     * OK has no listener, so it only closes the dialog. The neutral button asks the presenter to
     * open the preferences, and the alert closes afterwards as well.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.profile_preferences_download_mobile_data_title)
            .setMessage(R.string.profile_preferences_download_mobile_data_description)
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(R.string.profile_preferences) { _, _ -> presenter.openPreferences() }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        // Runs however the dialog closes, whether by a button, back or a touch outside; a host
        // without the listener interface is skipped by the safe cast.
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
                    // A null article id or page number leaves its key out of the bundle rather
                    // than storing a value.
                    articleId?.let { putInt("EXTRA_ARTICLE_ID", it) }
                    pageNumber?.let { putInt("EXTRA_PAGE_NUMBER", it) }
                }
            }
    }
}
