/*
 * A single publication's issue list built on the base list. It injects itself into the base
 * component and replaces the list identifier with the publication id extra. It retitles the
 * toolbar when a title resource is passed, and reports the screen and each card click to
 * analytics, both tagged with the publication list screen.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.analytics.AnalyticsTracker
import app.core.base.common.presentation.issue.model.IssueView
import app.issue.presenter.BaseIssueListPresenter
import com.audiencemedia.app2189.R
import com.calnovo.sdk.R as SdkR
import javax.inject.Inject

/**
 * A publication's issues, opened from its issue profile; titled with the tab title it was opened
 * with.
 */
class PublicationIssueListActivity : BaseIssueListActivity() {

    @Inject
    override lateinit var presenter: BaseIssueListPresenter

    override val sourceScreen: String
        get() = getString(R.string.an_publication_list)

    override fun initializeInjector() {
        super.initializeInjector()
        // The base has just built the component; injecting here fills presenter before the base
        // onCreate calls initializePresenter, which reads it.
        component?.inject(this)
    }

    override fun initializePresenter() {
        super.initializePresenter()
        // Overwrites the identifier the base just set, and a missing extra gives "-1".
        presenter.publicationListIdentifier = intent.getIntExtra("EXTRA_PUBLICATION_ID", -1).toString()
        val title = intent.getIntExtra("EXTRA_FIRST_TAB_TITLE", 0)
        // 0 means no title resource was passed, so the title from the list title extra stays.
        if (title != 0) issueListActivity.toolbarIssueListId.root.setTitleText(getString(title))
    }

    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_shop),
            getString(R.string.an_publication_list),
            mapOf(getString(R.string.an_param_publication_id) to presenter.publicationListIdentifier)
        )
    }

    override fun trackClick(issue: IssueView, issueListIdentifier: String, position: Int, source: String?) {
        AnalyticsTracker.trackEvent(
            getString(R.string.an_click_storefront_card),
            mapOf(
                getString(R.string.an_param_publication_id) to issue.publicationId.toString(),
                getString(R.string.an_param_issue_id) to issue.issueId.toString(),
                getString(R.string.an_param_clicked_card_position) to position.toString(),
                getString(SdkR.string.an_param_source_screen) to sourceScreen
            )
        )
    }
}
