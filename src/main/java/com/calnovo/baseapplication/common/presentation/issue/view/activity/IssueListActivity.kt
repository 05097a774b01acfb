/*
 * Shows an issue list set up by intent extras: sort order and optional user id go to the injected,
 * named presenter. Click and screen analytics build their parameter maps from the same extras. The
 * list view type id extra picks the source screen for clicks and the screen name for views.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import app.analytics.AnalyticsTracker
import app.issue.presenter.BaseIssueListPresenter
import app.core.base.common.presentation.issue.model.IssueView
import com.audiencemedia.app2189.R
import com.calnovo.sdk.R as SdkR
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Named

open class IssueListActivity : BaseIssueListActivity() {

    @Inject
    @field:Named("IssueListPresenter")
    override lateinit var presenter: BaseIssueListPresenter

    /**
     * Each value is set only when its extra is present, so otherwise the presenter keeps its own
     * value.
     */
    override fun initializePresenter() {
        super.initializePresenter()
        if (intent.hasExtra("EXTRA_SORT_BY")) {
            presenter.sortBy =
                intent.getStringExtra("EXTRA_SORT_BY")
        }
        if (intent.hasExtra("CONST_EXTRA_USER_ID")) {
            // An extra that is present but holds -1 ends up as null, the same as a bad extra read
            // with the -1 default.
            presenter.userId =
                intent.getLongExtra("CONST_EXTRA_USER_ID", -1)
            // -1 marks a missing user id
            if (presenter.userId == -1L) {
                presenter.userId = null
            }
        }
    }

    /**
     * Turns ids to strings, so an issueId of 42 becomes "42". A missing list type or title becomes
     * an empty string.
     */
    override fun trackClick(
        issueView: IssueView,
        issueListIdentifier: String,
        clickedCardPosition: Int,
        clickedCardContentType: String?,
    ) {
        val clickedPublication = issueView.publicationId.toString()
        val clickedIssue: String = issueView.issueId.toString()
        val clickedCardType: String = intent.getStringExtra("EXTRA_LIST_TYPE") ?: ""
        val clickedListName: String = intent.getStringExtra("EXTRA_LIST_TITLE") ?: ""
        val sourceScreen: String

        // Any nonzero view type id, for example 3, counts as a publication list. A missing extra
        // reads as 0 and gives an issue list.
        if (getIntent().getIntExtra("EXTRA_LIST_VIEW_TYPE_ID", 0) != 0) {
            sourceScreen = getString(R.string.an_publication_list)
        } else {
            sourceScreen = getString(R.string.an_issue_list)
        }

        trackClickStorefrontCard(
            issueListIdentifier, clickedPublication, clickedIssue,
            clickedCardPosition.toString(), clickedCardType, clickedListName, sourceScreen,
        )
    }

    /**
     * Keys are resource strings. A null listIdentifier is sent as an empty string so every key has
     * a value.
     */
    private fun trackClickStorefrontCard(
        listIdentifier: String?,
        clickedPublication: String,
        clickedIssue: String,
        clickedCardPosition: String,
        clickedCardType: String,
        clickedListName: String,
        sourceScreen: String,
    ) {
        val map: MutableMap<String, String> = HashMap()
        map[getString(R.string.an_param_publication_id)] = clickedPublication
        map[getString(SdkR.string.an_param_list_id)] = listIdentifier ?: ""
        map[getString(R.string.an_param_issue_id)] = clickedIssue
        map[getString(R.string.an_param_clicked_card_position)] = clickedCardPosition
        map[getString(R.string.an_param_clicked_list_name)] = clickedListName
        map[getString(R.string.an_param_clicked_card_type)] = clickedCardType
        map[getString(SdkR.string.an_param_source_screen)] = sourceScreen
        AnalyticsTracker.trackEvent(getString(R.string.an_click_storefront_card), map)
    }

    /**
     * Only view type ids 0 and 3 log a list screen, so any other id logs none from the when.
     */
    override fun trackScreen(vararg extras: String) {
        val map: MutableMap<String, String> = HashMap()
        map[getString(SdkR.string.an_param_list_id)] = presenter.publicationListIdentifier
        when (intent.getIntExtra(
            "EXTRA_LIST_VIEW_TYPE_ID",
            0
        )) {
            0 -> AnalyticsTracker.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_issue_list),
                map
            )

            3 -> AnalyticsTracker.trackScreen(
                getString(R.string.an_shop),
                getString(R.string.an_publication_list),
                map
            )
        }
        // This check is separate from the when. A type 0 followed-publications list opened from
        // the profile logs two screens: the issue list and profile favorites.
        if (intent.getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER") ==
            "followed_publications" && intent.getBooleanExtra(
                "EXTRA_FOLLOW_PUBLICATIONS_FROM_PROFILE",
                false,
            )
        ) {
            AnalyticsTracker.trackScreen(
                getString(R.string.an_more),
                getString(R.string.an_screen_profile_favorites), map
            )
        }
    }

    /**
     * The base setup runs first. If component is null, this class does no injection of its own.
     */
    override fun initializeInjector() {
        super.initializeInjector()
        component?.inject(this)
    }
}
