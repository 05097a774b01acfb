/*
 * Shows an issue's table of contents as a staggered grid of stories that the user can refresh by
 * swiping and tap to open. onCreate inflates the binding, injects the presenter, reads the issue
 * and publication ids from the intent, sets up the toolbar, grid and swipe refresh, and then asks
 * the presenter for the list. The presenter answers through the TocListView methods: showLoading
 * hides the grid and starts the spinner, and showTocList refills dataSet and shows the grid again.
 * Network and unexpected errors clear the list and show an error view whose retry runs loadIssues
 * again.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.purchaseconfirmation.TocListComponent
import app.core.base.common.main.di.dagger.module.TocListModule
import app.core.base.common.main.presentation.issue.TocListPresenter
import app.core.base.common.main.presentation.issue.TocListView
import app.ui.recycler.TocStoryAdapter
import app.core.base.databinding.ActivityTocListBinding
import app.platform.shared.ui.dialogs.DialogUtils
import app.resources.hide
import app.resources.show
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialog
import com.calnovo.common.presentation.view.SpacingItemDecoration
import com.calnovo.common.presentation.view.CalnovoToolbar
import javax.inject.Inject

class TocListActivity :
  BaseActivity(),
  TocListView,
  TocStoryAdapter.TocIssueClickListener {

  @Inject
  override lateinit var presenter: TocListPresenter

  private lateinit var tocListActivity: ActivityTocListBinding

  private lateinit var toolbar: CalnovoToolbar
  /**
   * Filled and cleared in place by showTocList and hideTocList, each time followed by
   * notifyDataSetChanged.
   */
  private val dataSet = ArrayList<TocStoryEntity>()
  private val adapter by lazy { TocStoryAdapter(this, dataSet, this) }
  /**
   * -1 means the id is missing: it is the default in getIntentParams, and loadIssues treats it as
   * an error.
   */
  private var issueId = -1
  private var publicationId = -1
  fun initializeInjector() {
    TocListComponent
      .builder()
      .applicationComponent(applicationComponent)
      .activityModule(activityModule)
      .tocListModule(TocListModule(this))
      .build()
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    tocListActivity = ActivityTocListBinding.inflate(layoutInflater)
    setContentView(tocListActivity.root)
    // Must run before loadIssues and trackScreen, because presenter is lateinit and reading it
    // earlier throws UninitializedPropertyAccessException.
    initializeInjector()
    getIntentParams()
    setupToolbar()
    setupRecyclerView()
    setupSwipeToRefresh()
    loadIssues()
    presenter.trackScreen(issueId, publicationId)
  }

  override fun onTocIssueClicked(
    view: View,
    issueToc: TocStoryEntity,
    position: Int
  ) {
    // Passes the ids read from the intent, the tapped story's id and its adapter position, and two
    // string resources.
    presenter.openStory(
      publicationId,
      issueId,
      issueToc.id,
      getString(R.string.an_list_recent_issues),
      position,
      getString(R.string.an_screen_issue_stories_list)
    )
  }

  override fun hideLoading() {
    // Only stops the swipe spinner; the grid hidden by showLoading becomes visible again only in
    // showTocList.
    tocListActivity.swipeRefreshLayout.isRefreshing = false
  }

  override fun hideProgressLoading() {
    DialogUtils.hideLoading(this)
  }

  override fun onUnexpectedError() {
    onError()
  }

  override fun showProgressLoading() {
    DialogUtils.showLoading(this)
  }

  private fun getIntentParams() {
    issueId = intent.getIntExtra("EXTRA_ISSUE_ID", -1)
    publicationId = intent.getIntExtra("EXTRA_PUBLICATION_ID", -1)
  }

  private fun hideTocList() {
    dataSet.clear()
    adapter.notifyDataSetChanged()
  }

  override fun onNetworkError() {
    onError()
  }

  private fun loadIssues() {
    hideErrorView()
    // Only issueId is checked here. For example, an intent without EXTRA_ISSUE_ID gives -1, so no
    // request is made and the error view appears at once.
    if (issueId != -1) {
      presenter.getIssueTocInformationList(issueId)
    } else {
      onUnexpectedError()
    }
  }

  private fun onError() {
    hideTocList()
    // The retry callback runs loadIssues, which hides this error view before it requests the list
    // again.
    showNetworkErrorView(tocListActivity.viewstubErrorView.errorView) {
      loadIssues()
    }
  }

  override fun showTocList(issueTocInformationList: CalnovoTocStoryList) {
    dataSet.clear()
    // If items is not a List, the cast throws ClassCastException; element types are not checked at
    // runtime because of erasure.
    dataSet.addAll(issueTocInformationList.items as List<TocStoryEntity>)
    adapter.notifyDataSetChanged()
    tocListActivity.recyclerView.show()
  }

  override fun showForbiddenDownloadError(
    title: Int,
    message: Int
  ) {
    ForbiddenDownloadDialog
      .newInstance(
        title,
        message
      )
      .show(supportFragmentManager, ForbiddenDownloadDialog.TAG)
  }

  private fun setupRecyclerView() {
    with(tocListActivity.recyclerView) {
      // The column count comes from an integer resource, so resource qualifiers can give it
      // different values.
      layoutManager = StaggeredGridLayoutManager(
        resources.getInteger(com.audiencemedia.app2189.R.integer.articles_column_count),
        StaggeredGridLayoutManager.VERTICAL
      )
      addItemDecoration(
        SpacingItemDecoration(
          this@TocListActivity,
          com.calnovo.sdk.R.dimen.grid_item_margin
        )
      )
      adapter = this@TocListActivity.adapter
      show()
    }
  }

  private fun setupSwipeToRefresh() {
    tocListActivity.swipeRefreshLayout.apply {
      setColorSchemeResources(com.audiencemedia.app2189.R.color.colorAccent)
      setOnRefreshListener {
        loadIssues()
      }
    }
  }

  private fun setupToolbar() {
    // The !! throws if the inflated layout has no view with this id.
    toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
    toolbar.setAsSupportActionBar(this)
    toolbar.enableHomeButton(true)
    toolbar.setTitleVisible(true)
    toolbar.title = this.getString(com.audiencemedia.app2189.R.string.in_this_issue_title)
  }

  /**
   * The flag is ignored, so every call hides the grid and starts the refresh spinner.
   */
  override fun showLoading(showLoading: Boolean) {
    tocListActivity.recyclerView.hide()
    tocListActivity.swipeRefreshLayout.isRefreshing = true
  }

}
