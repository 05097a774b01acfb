/*
 * Lists newsstands in a RecyclerView and lets the user switch the current one. onCreate injects
 * the presenter, builds the list and pull-to-refresh, and then asks the presenter to load. The
 * presenter answers through the view callbacks for data, loading, errors and a completed change.
 * The activity and adapter share one dataset list that is refilled in place. Row clicks go to
 * presenter.changeNewsstand, and a completed change sets RESULT_OK for the caller.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.audiencemedia.app2189.R
import app.analytics.AnalyticsTracker
import app.activity.base.BaseActivity
import app.di.purchaseconfirmation.DaggerInternationalStoresComponent as InternationalStoreComponent
import app.di.factory.InternationalStoresModule
import app.braintree.error.NewsstandView
import preferences.navigation.InternationalStoresPresenter
import preferences.navigation.NewsstandView as InternationalStoresView
import app.settings.navigation.InternationalStoresAdapter
import app.ui.binding.InternationalStoreBinding as ActivityInternationalStoresBinding
import app.resources.hideView
import app.platform.shared.ui.dialogs.DialogUtils.showSnackbar as makeSnackbar
import app.resources.showView
import javax.inject.Inject

class InternationalStoresActivity :
  BaseActivity(),
  InternationalStoresAdapter.OnNewsstandClickListener,
  InternationalStoresView {

  private lateinit var internationalStoresActivity: ActivityInternationalStoresBinding

  @Inject
  override lateinit var presenter: InternationalStoresPresenter

  /**
   * This initial list is discarded, because initRecyclerView replaces it before the adapter is
   * built.
   */
  private var dataset: ArrayList<NewsstandView> = ArrayList()
  private lateinit var adapter: InternationalStoresAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before anything reads the lateinit presenter, which is used by
    // loadTaldevex below.
    setupComponent()
    internationalStoresActivity = ActivityInternationalStoresBinding.inflate(layoutInflater)
    setContentView(internationalStoresActivity.root)
    setToolbar()

    // The adapter must exist before loading starts, because loadTaldevex writes into it.
    initRecyclerView()
    initSwipeToRefresh()

    presenter.loadTaldevex()
    trackScreen()
  }

  private fun initRecyclerView() {
    // The adapter keeps this same list instance; loadTaldevex clears and refills it in place
    // rather than replacing it.
    dataset = ArrayList()
    adapter = InternationalStoresAdapter(this, dataset, 0, this)
    internationalStoresActivity.recyclerView.run {
      // Inside run the receiver is the RecyclerView, so the bare "adapter" on the left is its
      // property. The right side must be qualified to reach the activity's field.
      adapter = this@InternationalStoresActivity.adapter
    }
  }

  private fun initSwipeToRefresh() {
    internationalStoresActivity.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
    // Each pull asks the presenter to reload. The spinner is then driven by showLoading and
    // hideLoading.
    internationalStoresActivity.swipeRefreshLayout.setOnRefreshListener({
      presenter.onSwipedToRefresh()
    })
  }

  private fun setToolbar() {
    internationalStoresActivity.toolbarLayout.toolbar.run {
      setAsSupportActionBar(this@InternationalStoresActivity)
      enableHomeButton(true)
      setTitleVisible(true)
      setTitleText(getString(R.string.title_activity_international_stores))
    }
  }

  private fun setupComponent() {
    InternationalStoreComponent
      .builder()
      .applicationComponent(applicationComponent)
      .activityModule(activityModule)
      .internationalStoreModule(InternationalStoresModule(this))
      .build()
      .inject(this)
  }

  override fun showLoading(loading: Boolean) {
    internationalStoresActivity.swipeRefreshLayout.isRefreshing = true
  }

  override fun hideLoading() {
    internationalStoresActivity.swipeRefreshLayout.isRefreshing = false
  }

  /**
   * Sets RESULT_OK before anything else so that the starting activity sees the change. The
   * snackbar's Explore action goes back to the presenter. The !! throws if showSnackbar returns
   * null.
   */
  override fun showNewsstandChangedMessage(newsstandId: Int) {
    setResult(Activity.RESULT_OK)
    makeSnackbar(
      this,
      getString(R.string.newsstand_changed_message),
      0,
      resources.getInteger(R.integer.snackbar_max_lines),
      getString(com.calnovo.sdk.R.string.tab_title_explore),
      View.OnClickListener { presenter.onClickExplore() })!!
      .show()
    // The new id is set before the adapter is re-attached, so the rebound rows reflect it.
    adapter.setCurrentNewsstandId(newsstandId)
    // The position is read before the adapter is detached. The cast requires a
    // LinearLayoutManager, which is not set in this class, and throws otherwise.
    val currentPosition =
      (internationalStoresActivity.recyclerView.layoutManager as LinearLayoutManager)
        .findFirstCompletelyVisibleItemPosition()
    // Re-attach the adapter so every row is rebound, then restore the scroll position
    internationalStoresActivity.recyclerView.run {
      adapter = null
    }
    internationalStoresActivity.recyclerView.run {
      adapter = this@InternationalStoresActivity.adapter
    }
    internationalStoresActivity.recyclerView.scrollToPosition(currentPosition)
  }

  override fun loadTaldevex(
    taldevex: List<NewsstandView>,
    currentNewsstandId: Int
  ) {
    // Shows the list and removes any full-screen error left by an earlier failed load. It then
    // refills the shared list in place and signals a full change. For example, if three stores
    // were showing and five arrive, the list ends with exactly those five.
    showView(internationalStoresActivity.recyclerView)
    hideErrorView()
    dataset.clear()
    dataset.addAll(taldevex)
    adapter.setCurrentNewsstandId(currentNewsstandId)
    adapter.notifyDataSetChanged()
  }

  override fun onClickNewsstand(newsstandView: NewsstandView) {
    presenter.changeNewsstand(newsstandView)
  }

  /**
   * A childCount of 0 means no rows are on screen, so the list is swapped for a full-screen error
   * with retry. Otherwise the existing rows stay and a snackbar offers retry. Both paths retry
   * through presenter.loadTaldevex.
   */
  override fun onNetworkError() {
    if (internationalStoresActivity.recyclerView.childCount == 0) {
      hideView(internationalStoresActivity.recyclerView)
      showNetworkErrorView(
          internationalStoresActivity.viewstubErrorView.errorView) { presenter.loadTaldevex() }
    } else {
      makeSnackbar(
          this,
          getString(R.string.network_error),
          0,
          resources.getInteger(R.integer.snackbar_max_lines),
          getString(R.string.retry),
          View.OnClickListener { presenter.loadTaldevex() })!!
          .show()
    }
  }

  /**
   * This follows the same two-way split as onNetworkError, but uses the unexpected-error view and
   * message.
   */
  override fun onUnexpectedError() {
    if (internationalStoresActivity.recyclerView.childCount == 0) {
      hideView(internationalStoresActivity.recyclerView)
      showUnexpectedErrorView(
          internationalStoresActivity.viewstubErrorView.errorView) { presenter.loadTaldevex() }
    } else {
      makeSnackbar(
          this,
          getString(R.string.unexpected_error),
          0,
          resources.getInteger(R.integer.snackbar_max_lines),
          getString(R.string.retry),
          View.OnClickListener { presenter.loadTaldevex() })!!
          .show()
    }
  }

  /**
   * params is ignored, and the category and screen names are fixed.
   */
  fun trackScreen(vararg params: String) {
    AnalyticsTracker.trackScreen(getString(R.string.an_more),
      getString(R.string.an_international_store))
  }
}
