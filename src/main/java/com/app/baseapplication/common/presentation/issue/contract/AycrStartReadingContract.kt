/*
 * Presenter side of the all-you-can-read screen. It takes either the publication and issue ids
 * with an optional campaign code, or an issue with its subscription state. It then loads, renders
 * the offer and handles the screen's click and tracking.
 */
package com.app.baseapplication.common.presentation.issue.contract

import app.entitlements.validation.subscription.SubscriptionValidationState
import app.presentation.model.IssueDetailView
import com.app.baseapplication.common.presentation.issue.model.AycrView

/**
 * The all-you-can-read screen's presenter: the offer of the issue's publication and its purchase.
 */
interface AycrStartReadingContract {
    fun initializePresenter()
    fun setIssueData(publicationId: Int, issueId: Int?, campaignCode: String?)
    fun setIssueAndSubscription(issueDetailView: IssueDetailView, subscriptionState: SubscriptionValidationState)
    fun load()
    fun renderWithAycrView(aycrView: AycrView)
    fun onClick()
    fun trackScreen()
}
