/*
 * A BaseIssueListActivity that gets its presenter from the injector, points the presenter at the
 * "A_MAIN_RECO" list, and reports screen views and card taps to analytics. initializePresenter
 * writes to the injected lateinit presenter, so it relies on initializeInjector having run first.
 * Both analytics calls read the list identifier that initializePresenter sets.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.analytics.AnalyticsTracker
import app.core.base.common.presentation.issue.model.IssueView
import app.issue.presenter.BaseIssueListPresenter
import com.audiencemedia.app2189.R
import com.calnovo.sdk.R as SdkR
import javax.inject.Inject

/**
 * The issues the recommendation engine picks for the reader, a page at a time.
 */
class RecommendedIssuesListActivity : BaseIssueListActivity() {

    @Inject
    override lateinit var presenter: BaseIssueListPresenter

    override fun initializeInjector() {
        super.initializeInjector()
        // When component is null nothing is injected, and the first read of the lateinit presenter
        // throws UninitializedPropertyAccessException.
        component?.inject(this)
    }

    /**
     * The list identifier is the engine's scenario for the main recommendations.
     */
    override fun initializePresenter() {
        super.initializePresenter()
        // Set after the base initialization so this value is the one in place; both analytics
        // calls report it as the list id.
        presenter.publicationListIdentifier = "A_MAIN_RECO"
    }

    /**
     * Always reported under the shop and issue-list names, with the presenter's list id as the
     * only parameter.
     */
    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_shop),
            getString(R.string.an_issue_list),
            mapOf(getString(SdkR.string.an_param_list_id) to presenter.publicationListIdentifier)
        )
    }

    /**
     * Sends the publication id, issue id and card position as strings, together with the
     * presenter's list id and the screen's EXTRA_LIST_TITLE extra; orEmpty sends an empty name
     * when that extra is absent.
     */
    override fun trackClick(issue: IssueView, issueListIdentifier: String, position: Int, source: String?) {
        AnalyticsTracker.trackEvent(
            getString(R.string.an_click_storefront_card),
            mapOf(
                getString(SdkR.string.an_param_list_id) to presenter.publicationListIdentifier,
                getString(R.string.an_param_publication_id) to issue.publicationId.toString(),
                getString(R.string.an_param_issue_id) to issue.issueId.toString(),
                getString(R.string.an_param_clicked_card_position) to position.toString(),
                getString(R.string.an_param_clicked_list_name) to intent.getStringExtra(EXTRA_LIST_TITLE).orEmpty()
            )
        )
    }
}
