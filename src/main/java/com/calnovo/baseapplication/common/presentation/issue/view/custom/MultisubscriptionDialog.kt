/*
 * Lists the subscription views of the IssueDetailView in the arguments together with the given
 * subscription validation state. The option the reader picks goes to a MultisubscriptionPresenter,
 * created in onAttach, along with the issue and the campaign code. newInstance sets the arguments;
 * onCreateView and onOptionSelected read them back and throw when the issue detail or the state is
 * missing. The adapter is created in onCreateView, so a selection can only arrive after the view
 * exists.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.common.base.shared.presentation.presenter.MultisubscriptionPresenter
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.navigation.Navigator
import app.presentation.model.IssueDetailView
import app.presentation.model.SubscriptionView
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.ui.binding.SubscriptionOptionsBinding
import app.ui.recycler.OptionSelectedListener
import app.ui.recycler.SubscriptionOptionsAdapter
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.R

/**
 * The publication's subscription options; the one the reader picks is bought through the presenter.
 * A successful purchase result, handed on by the profile, closes the dialog.
 */
class MultisubscriptionDialog : DialogFragment(), OptionSelectedListener {

    /**
     * Set in onAttach through IssueCustomViewPresenterInjector, before any option can be selected.
     */
    lateinit var presenter: MultisubscriptionPresenter

    private lateinit var adapter: SubscriptionOptionsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the application to be a CalnovoApplication, otherwise the cast throws.
        val app = (requireActivity().application as CalnovoApplication).applicationComponent
        IssueCustomViewPresenterInjector.injectPresenter(
            this, MultisubscriptionPresenter(Navigator(requireActivity()), PurchaseInfoMapper(app.resourcesRepository()))
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The !! throws NullPointerException when the dialog was not created through newInstance.
        val issueDetailView = args.getParcelable<IssueDetailView>(ARGS_ISSUE_DETAIL)!!
        val app = (requireActivity().application as CalnovoApplication).applicationComponent
        // The adapter gets the options, the validation state, this dialog as its selection
        // listener, two color resources and whether Google in-app billing is supported.
        adapter = SubscriptionOptionsAdapter(
            issueDetailView.subscriptionViews, args.getParcelable(ARGS_SUBSCRIPTION_STATE)!!, this,
            R.color.colorAccent, R.color.surface_border_color, app.configurationRepository().isGoogleIapSupported()
        )
        return SubscriptionOptionsBinding.inflate(inflater, container, false).apply {
            rvSubscriptionOptions.layoutManager = LinearLayoutManager(requireContext())
            rvSubscriptionOptions.adapter = adapter
        }.root
    }

    override fun onOptionSelected(subscription: SubscriptionView) {
        // Clears the adapter's earlier choice, then passes the issue detail, the chosen
        // subscription and the campaign code, which may be null, to the presenter.
        adapter.unselectOldOption(subscription)
        val args = requireArguments()
        presenter.onOptionSelected(
            args.getParcelable(ARGS_ISSUE_DETAIL)!!, subscription, args.getString(ARGS_CAMPAIGN_CODE)
        )
    }

    @Deprecated("Results reach the dialog through the profile activity.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes leave the dialog open; isAdded keeps dismiss from running on a dialog
        // that is no longer attached.
        if (resultCode == Activity.RESULT_OK && isAdded) dismiss()
    }

    companion object {
        val TAG: String = MultisubscriptionDialog::class.java.simpleName
        private const val ARGS_ISSUE_DETAIL = "ARGS_ISSUE_DETAIL"
        private const val ARGS_PUBLICATION_ID = "ARGS_PUBLICATION_ID"
        private const val ARGS_SUBSCRIPTION_STATE = "ARGS_SUBSCRIPTION_STATE"
        private const val ARGS_CAMPAIGN_CODE = "ARGS_CAMPAIGN_CODE"

        fun newInstance(
            issueDetailView: IssueDetailView, publicationId: Int,
            subscriptionState: SubscriptionValidationState, campaignCode: String?
        ) = MultisubscriptionDialog().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_ISSUE_DETAIL, issueDetailView)
                putInt(ARGS_PUBLICATION_ID, publicationId)
                putParcelable(ARGS_SUBSCRIPTION_STATE, subscriptionState)
                // A null campaign code is stored as null, and getString reads it back as null.
                putString(ARGS_CAMPAIGN_CODE, campaignCode)
            }
        }
    }
}
