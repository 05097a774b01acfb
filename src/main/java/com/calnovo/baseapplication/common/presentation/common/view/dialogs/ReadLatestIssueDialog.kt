/*
 * Shows one issue in a dialog: its details arrive as a parcelable argument from newInstance and
 * fill a cover image, texts and two buttons. onCreate injects a NavigationView presenter through a
 * Dagger component built on the application's component, and the buttons pass navigation to that
 * presenter. As a LoadingErrorView, it sends loading calls to helpers on the host activity.
 * Network or unexpected errors go to the activity when it implements
 * ReadLatestIssueDialogListener, and then the dialog dismisses itself.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.R
import com.calnovo.baseapplication.common.presentation.common.view.LoadingErrorView
import com.calnovo.baseapplication.common.presentation.common.view.NavigationView
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialog
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.di.purchaseconfirmation.AppComponent
import app.shared.base.common.presentation.di.dagger.component.ReadLatestIssueDialogComponent
import app.di.factory.FragmentModule
import app.shared.base.common.presentation.di.dagger.module.ReadLatestIssueDialogModule
import app.presentation.model.IssueDetailView
import app.shared.base.databinding.DialogReadLatestIssueBinding
import app.resources.hideLoading
import app.core.ui.extension.image.loadImage
import app.resources.showLoading
import app.shared.library.extensions.android.toUri
import javax.inject.Inject

class ReadLatestIssueDialog : DialogFragment(), LoadingErrorView {

    @Inject
    lateinit var presenter: NavigationView

    /**
     * This is set in onCreateView and cleared in onDestroyView. Reading binding outside that span
     * throws.
     */
    private var _binding: DialogReadLatestIssueBinding? = null
    private val binding: DialogReadLatestIssueBinding get() = _binding!!

    private var issueDetailView: IssueDetailView? = null
    /**
     * This stays null unless the host activity implements the listener. In that case the error
     * methods below only dismiss the dialog.
     */
    private var onReadLatestIssueListener: ReadLatestIssueDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ReadLatestIssueDialogListener)?.let {
            onReadLatestIssueListener = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built. The theme comes from the imported
        // facebook R class.
        setStyle(STYLE_NORMAL, R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert)
        // Injection runs here so that presenter is set before onViewCreated wires the buttons that
        // use it.
        initializeInjector()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogReadLatestIssueBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this argument issueDetailView stays null. Then the title and issue name texts
        // get null, no cover loads, and the read button does nothing.
        arguments?.let {
            issueDetailView = it.getParcelable(ARGS_ISSUE_DETAIL)
        }

        binding.subcriptionTitleText.text = issueDetailView?.publicationName
        binding.subscriptionInfoText.text = getString(
            com.audiencemedia.app2189.R.string.multi_subscription_read_latest_issue,
            issueDetailView?.publicationName
        )
        binding.issueName.text = issueDetailView?.issueName
        // The cover loads only when the image value converts to a Uri. The corner radius is a
        // dimension resource read as a pixel offset.
        issueDetailView?.coverImage?.toUri()?.let { uri ->
            binding.subscriptionCover.loadImage(
                uri,
                RoundedCorners(resources.getDimensionPixelOffset(com.audiencemedia.app2189.R.dimen.rounded_image_corner))
            )
        }

        binding.btnBackHome.setOnClickListener { onClickBackHome() }
        binding.btnReadIssue.setOnClickListener { onClickReadIssue() }
    }

    override fun showForbiddenDownloadError(titleId: Int, messageId: Int) {
        // Shown through parentFragmentManager, so it stays after the dismiss() that follows.
        ForbiddenDownloadDialog
            .newInstance(titleId, messageId)
            .show(parentFragmentManager, ForbiddenDownloadDialog.TAG)
        dismiss()
    }

    /**
     * This delegates to an extension on AppCompatActivity. A host of any other type shows nothing.
     */
    override fun showLoading(show: Boolean) {
        (activity as? AppCompatActivity)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.hideLoading()
    }

    override fun hide() {
        dismiss()
    }

    override fun onNetworkError() {
        // The error is reported to the host before the dialog closes.
        onReadLatestIssueListener?.onNetworkError()
        dismiss()
    }

    override fun onUnexpectedError() {
        onReadLatestIssueListener?.onUnexpectedError()
        dismiss()
    }

    private fun initializeInjector() {
        // Builds this dialog's component on top of the application component, passing this
        // fragment to both the fragment module and the dialog module, then fills presenter.
        ReadLatestIssueDialogComponent
            .builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .readLatestIssueDialogModule(ReadLatestIssueDialogModule(this))
            .build().inject(this)
    }

    /**
     * Casts the application unconditionally; throws if the fragment is detached or the application
     * is not CalnovoApplication.
     */
    private val applicationComponent: AppComponent
        get() = (activity?.application as CalnovoApplication).applicationComponent

    private fun onClickBackHome() {
        // Inside HomeActivity the dialog just closes. From any other activity the presenter first
        // navigates home.
        if (activity !is HomeActivity) {
            presenter.navigateToBackHome()
        }
        dismiss()
    }

    private fun onClickReadIssue() {
        // Unlike going back home, this path does not dismiss the dialog itself.
        issueDetailView?.let { presenter.navigateToReadLatestIssue(it) }
    }

    companion object {
        const val ARGS_ISSUE_DETAIL = "ISSUE_DETAIL"

        val TAG: String = ReadLatestIssueDialog::class.java.simpleName

        /**
         * Stores the issue under ARGS_ISSUE_DETAIL, which onViewCreated reads back.
         */
        fun newInstance(issueDetailView: IssueDetailView): ReadLatestIssueDialog {
            return ReadLatestIssueDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_ISSUE_DETAIL, issueDetailView)
                }
            }
        }
    }
}
