package com.calnovo.baseapplication.common.presentation.common.view

import app.modules.base.common.presentation.issue.model.IssueDetailView
import app.modules.core.presentation.mvp.contract.MvpView

/**
 * Navigation to the home screen or straight into reading an issue.
 */
interface NavigationView : MvpView {
  fun navigateToBackHome()
  fun navigateToReadLatestIssue(issue: IssueDetailView)
}
