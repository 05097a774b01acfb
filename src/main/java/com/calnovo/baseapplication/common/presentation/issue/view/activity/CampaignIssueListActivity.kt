/*
 * Shows an issue list for one campaign by extending BaseIssueListActivity with a
 * CampaignFilterPresenter. Both overridden setup steps call super first, then add their own work:
 * injection fills the presenter, and setup gives it the campaign code from the intent before the
 * filter component may be enabled. Screen views and card clicks are sent to AnalyticsTracker as
 * string maps built from intent extras and the clicked issue.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import com.audiencemedia.app2189.R
import app.issue.presenter.CampaignFilterPresenter
import app.analytics.AnalyticsTracker
import app.core.base.common.presentation.issue.model.IssueView
import javax.inject.Inject

class CampaignIssueListActivity : BaseIssueListActivity() {

    @Inject
    override lateinit var presenter: CampaignFilterPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        // The safe call skips injecting this presenter when component is null.
        component?.inject(this)
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // Null when the extra is absent; set before the project check.
        presenter.campaignCode = intent.getStringExtra(EXTRA_CAMPAIGN_CODE)
        // The filter component is enabled only for the Calnovo project.
        if (presenter.isCalnovoProject()) {
            enableFilterComponent(presenter)
        }
    }

    override fun trackScreen(vararg params: String) {
        // A missing extra becomes an empty string, so both keys are always sent.
        val data = HashMap<String, String>().apply {
            this[getString(R.string.an_param_clicked_list_name)] =
                intent.getStringExtra(EXTRA_LIST_TITLE) ?: ""
            this[getString(com.calnovo.sdk.R.string.an_param_banner_campaign_id)] =
                intent.getStringExtra(EXTRA_CAMPAIGN_CODE) ?: ""
        }
        AnalyticsTracker.trackAction(getString(R.string.an_action_show_campaign_page), data)
    }

    override fun trackClick(
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        source: String?
    ) {
        // Numbers are sent as text, e.g. position 3 becomes "3". A null publication name becomes
        // an empty string.
        val data = HashMap<String, String>().apply {
            this[getString(R.string.an_param_clicked_list_name)] =
                intent.getStringExtra(EXTRA_LIST_TITLE) ?: ""
            this[getString(R.string.an_param_clicked_card_type)] =
                intent.getStringExtra(EXTRA_LIST_TYPE) ?: ""
            this[getString(com.calnovo.sdk.R.string.an_param_banner_campaign_id)] =
                intent.getStringExtra(EXTRA_CAMPAIGN_CODE) ?: ""
            this[getString(R.string.an_param_clicked_card_position)] =
                position.toString()
            this[getString(com.calnovo.sdk.R.string.an_param_list_id)] = issueListIdentifier
            this[getString(R.string.an_param_issue_id)] = issueView.issueId.toString()
            this[getString(R.string.an_param_publication_id)] =
                issueView.publicationId.toString()
            this[getString(com.calnovo.sdk.R.string.an_param_publication_name)] =
                issueView.publicationName.orEmpty()
        }

        AnalyticsTracker.trackClickAction(getString(R.string.an_click_campaign_page_card), data)
    }
}
