/*
 * Shows the issue list for one category. After base injection it injects its own
 * CategoryFilterPresenter and passes it the category id from the launching intent. It turns on the
 * filter component only when the presenter reports the Calnovo project. Card clicks and screen
 * views go to AnalyticsTracker, keyed by category id.
 */
package com.calnovo.baseapplication.common.presentation.category.view.activity

import com.calnovo.baseapplication.common.presentation.issue.view.activity.BaseIssueListActivity
import com.calnovo.sdk.R

import app.analytics.AnalyticsTracker
import app.core.base.common.presentation.issue.model.IssueView
import app.issue.presenter.CategoryFilterPresenter

import javax.inject.Inject

class CategoryIssueListActivity : BaseIssueListActivity() {
  @Inject override lateinit var presenter: CategoryFilterPresenter

  override fun initializeInjector() {
    super.initializeInjector()
    // When component is null, injection is skipped and the lateinit presenter fails on first
    // access.
    component?.inject(this)
  }

  override fun initializePresenter() {
    super.initializePresenter()
    // getStringExtra returns null when the extra is absent, and that null is passed on to the
    // presenter.
    presenter.setCategoryId(intent.getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER"))
    // The filter component is enabled only for the Calnovo project; other projects show the list
    // unfiltered.
    if (presenter.isCalnovoProject()) {
      enableFilterComponent(presenter)
    }
  }

  /**
   * The list identifier is reported as the category id, and the card position is sent as text,
   * e.g. position 2 becomes "2".
   */
  override fun trackClick(issue: IssueView, issueListIdentifier: String, adapterPosition: Int, navigatedFrom: String?) {
    val paramsMap = hashMapOf(
      getString(R.string.an_param_category_id) to issueListIdentifier,
      getString(com.audiencemedia.app2189.R.string.an_param_issue_id) to issue.issueId.toString(),
      getString(com.audiencemedia.app2189.R.string.an_param_category_clicked_card_position) to adapterPosition.toString()
    )
    AnalyticsTracker.trackEvent(getString(com.audiencemedia.app2189.R.string.an_click_category_issue_card), paramsMap)
  }

  override fun trackScreen(vararg params: String) {
    val paramsMap = hashMapOf(
      getString(R.string.an_param_category_id) to presenter.publicationListIdentifier
    )
    AnalyticsTracker.trackScreen(
      getString(com.audiencemedia.app2189.R.string.an_shop),
      getString(com.audiencemedia.app2189.R.string.an_category_list),
      paramsMap
    )
  }
}
