/*
 * MVP view contract for returning home or opening the latest issue.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import app.presentation.model.IssueDetailView
import com.calnovo.core.presentation.mvp.contract.MvpView

interface NavigationView : MvpView {
  fun navigateToBackHome()
  fun navigateToReadLatestIssue(issue: IssueDetailView)
}
