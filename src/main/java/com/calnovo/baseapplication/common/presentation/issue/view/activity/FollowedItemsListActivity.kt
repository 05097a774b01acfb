/*
 * Extends the issue list screen with bulk selection and editing for followed publications. A bulk
 * helper is built only when the intent names the followed publications list. On other lists every
 * bulk call falls through its safe call and does nothing. While a bulk action mode is open, taps
 * change the selection through the presenter. Otherwise they keep the normal behaviour, and a long
 * tap starts bulk mode when editing is allowed. Saving and restoring state are handed to the
 * helper around the base class.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import app.core.base.common.presentation.issue.model.IssueView
import app.issue.presenter.FollowedItemsListPresenter
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.issue.view.custom.BulkActionComposite
import com.calnovo.baseapplication.common.presentation.issue.view.custom.BulkEditView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.bulk.BulkAction
import java.lang.ref.WeakReference
import javax.inject.Inject

class FollowedItemsListActivity : IssueListActivity(), BulkEditView {

    @Inject
    lateinit var followedItemsListPresenter: FollowedItemsListPresenter

    private val bulkableActions = listOf(BulkAction)
    private var bulkableComposite: BulkActionComposite<IssueView>? = null
    private var isEditable = true

    override val sourceScreen: String
        get() = getString(R.string.an_screen_profile_favorites)

    override fun initializeInjector() {
        super.initializeInjector()
        // If there is no component, injection is skipped and the presenter field stays
        // uninitialized.
        component?.inject(this)
    }

    override fun initializePresenter() {
        super.initializePresenter()

        intent.let {
            if (it.hasExtra("EXTRA_ISSUE_LIST_IDENTIFIER") &&
                it.getStringExtra("EXTRA_ISSUE_LIST_IDENTIFIER") ==
                "followed_publications"
            ) {
                // Must be built before the extra below is read, since the edit action's visibility
                // is set through it.
                bulkableComposite = BulkActionComposite(
                    WeakReference(this),
                    presenter,
                    WeakReference(issueListActivity.toolbarIssueListId.editAction),
                    bulkableActions
                )
            }

            if (it.hasExtra("EXTRA_FOLLOW_PUBLICATIONS_FROM_PROFILE")) {
                // For example, a false extra hides the edit action and makes long taps do nothing.
                isEditable = it.getBooleanExtra("EXTRA_FOLLOW_PUBLICATIONS_FROM_PROFILE", true)
                bulkableComposite?.editActionVisibility(isEditable)
            }
        }
    }

    override fun onClickIssueItem(
        view: View,
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        section: String?
    ) {
        // A non-null action mode means bulk mode is active.
        if (bulkableComposite?.getEditActionMode() != null) {
            presenter.onItemClicked(issueView)
            bulkableComposite?.refreshBulkModeTitle()
        } else {
            super.onClickIssueItem(view, issueView, issueListIdentifier, position, section)
        }
    }

    override fun onLongClickIssueItem(
        view: View,
        issueView: IssueView,
        issueListIdentifier: String,
        position: Int,
        section: String?
    ) {
        // There is no call to the superclass, so long taps outside these conditions do nothing.
        if (bulkableComposite?.getEditActionMode() == null && isEditable) {
            bulkableComposite?.enableBulkMode()
            presenter.onItemClicked(issueView)
            bulkableComposite?.refreshBulkModeTitle()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        bulkableComposite?.onRestoreSavedState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The helper writes its state before the superclass saves.
        bulkableComposite?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun showEmptyErrorView() {
        super.showEmptyErrorView()
        // An empty or error list leaves edit mode.
        updateEditMode(false)
    }

    /**
     * The empty run block returns Unit when there is no helper, so the override still has a body
     * to return.
     */
    override fun toggleBulkActions(enabled: Boolean) = bulkableComposite?.toggleBulkActions(enabled) ?: run {  }

    override fun toggleSelectAll(enabled: Boolean) = bulkableComposite?.toggleSelectAll(enabled) ?: run {  }

    override fun updateEditMode(enabled: Boolean) = bulkableComposite?.updateEditMode(enabled) ?: run {  }
}
