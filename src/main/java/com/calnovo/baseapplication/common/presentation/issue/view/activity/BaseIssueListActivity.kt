/*
 * A base screen for a paginated issue grid whose subclasses supply injection, presenter setup and
 * analytics through hooks. onCreate runs in a fixed order: binding and toolbar, then
 * initializeInjector, initializePresenter, filter restore, recycler setup and the first refresh.
 * The presenter answers through the contract methods, which refill one issues list that the
 * adapter also holds. The scroll listener asks for later pages, and the presenter's service is
 * registered only between onStart and onStop.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.activity.base.BaseActivity
import app.core.base.common.presentation.issue.model.IssueView
import app.di.purchaseconfirmation.DaggerIssueListComponent
import app.issue.contract.FilterableIssueListContract
import app.issue.contract.IssueListContract
import app.issue.presenter.BaseIssueListPresenter
import app.ui.binding.ActivityIssueListBinding
import app.ui.recycler.IssueListAdapter
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.common.presentation.view.SpacingItemDecoration
import java.lang.ref.WeakReference

/**
 * A paginated grid of issues named by the list identifier extra: pull to refresh, the next page
 * when the end is reached, an issue's profile on tap.
 */
abstract class BaseIssueListActivity : BaseActivity(), IssueListContract, IssueListAdapter.IssueClickListener {

    public abstract override val presenter: BaseIssueListPresenter

    protected lateinit var issueListActivity: ActivityIssueListBinding

    /**
     * Null until initializeInjector runs, and subclasses read it only after calling super there.
     */
    protected var component: DaggerIssueListComponent? = null

    /**
     * Handed to the adapter when it is built; showData and addData refill it in place and then
     * notify the adapter.
     */
    private val issues = mutableListOf<IssueView>()

    /**
     * Stays null unless a subclass calls enableFilterComponent, so every filter call below is
     * skipped otherwise.
     */
    private var filterComponent: FilterComponent? = null

    /**
     * Created on first use, in setupRecyclerView, once the activity has its intent.
     */
    private val adapter by lazy {
        IssueListAdapter(this, this, intent.getStringExtra(EXTRA_ISSUE_LIST_IDENTIFIER).orEmpty(), issues)
    }

    override val sourceScreen: String
        get() = getString(R.string.an_issue_list)

    @Suppress("UNCHECKED_CAST")
    fun <T> getComponent(): T? = component as? T

    open fun initializeInjector() {
        component = DaggerIssueListComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .issueListContract(this)
            .build()
    }

    open fun initializePresenter() {
        // A missing extra gives an empty identifier, which subclasses may overwrite after calling
        // super.
        presenter.publicationListIdentifier = intent.getStringExtra(EXTRA_ISSUE_LIST_IDENTIFIER).orEmpty()
    }

    /**
     * Shows the toolbar's filter icon; its sheet narrows the list through the presenter.
     */
    fun enableFilterComponent(presenter: FilterableIssueListContract) {
        // Reads the binding, so it works only after onCreate has inflated it, for example from
        // initializeInjector or initializePresenter.
        filterComponent = FilterComponent(WeakReference(this), presenter, issueListActivity.toolbarIssueListId.root)
    }

    abstract fun trackScreen(vararg params: String)

    abstract fun trackClick(issue: IssueView, issueListIdentifier: String, position: Int, source: String?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        issueListActivity = ActivityIssueListBinding.inflate(layoutInflater)
        setContentView(issueListActivity.root)
        with(issueListActivity.toolbarIssueListId.root) {
            setAsSupportActionBar(this@BaseIssueListActivity)
            enableHomeButton(true)
            setTitleText(intent.getStringExtra(EXTRA_LIST_TITLE).orEmpty())
        }
        initializeInjector()
        initializePresenter()
        // Restored after the subclass hooks, where enableFilterComponent can be called, and before
        // the first load.
        filterComponent?.onRestoreSavedState(savedInstanceState)
        setupRecyclerView()
        issueListActivity.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        issueListActivity.swipeRefreshLayout.setOnRefreshListener { loadIssues() }
        loadIssues()
        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        filterComponent?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The presenter's service is active only while the screen is visible.
        presenter.registerService()
    }

    override fun onStop() {
        presenter.unregisterService()
        super.onStop()
    }

    private fun setupRecyclerView() = with(issueListActivity.recyclerView) {
        // The column count comes from resources, so it can change with the configuration.
        val layoutManager = NpaGridLayoutManager(this@BaseIssueListActivity, resources.getInteger(R.integer.issues_columns))
        this.layoutManager = layoutManager
        addItemDecoration(SpacingItemDecoration(this@BaseIssueListActivity, com.calnovo.sdk.R.dimen.grid_item_margin))
        adapter = this@BaseIssueListActivity.adapter
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked for once the last issue shows, and not while a load runs.
                if (dy > 0 && !issueListActivity.swipeRefreshLayout.isRefreshing &&
                    layoutManager.findLastVisibleItemPosition() >= issues.size - 1
                ) {
                    // With 20 issues, scrolling down until position 19 shows asks for the next
                    // page. dy > 0 keeps upward scrolls and the initial layout pass, which reports
                    // 0, from asking.
                    presenter.getNextPageIssueList()
                }
            }
        })
    }

    private fun loadIssues() {
        // Clearing the error first lets a retry from the error view start from a clean screen.
        hideErrorView()
        presenter.refresh()
    }

    override fun showData(issues: List<IssueView>) {
        this.issues.clear()
        this.issues.addAll(issues)
        // A full reload redraws every row, and the filter is told only after the new data is in
        // place.
        adapter.notifyDataSetChanged()
        filterComponent?.onShowData()
        // An empty result shows the presenter's empty view, and a non-empty one hides any earlier
        // error.
        if (issues.isEmpty()) showEmptyErrorView() else hideErrorView()
    }

    override fun addData(issues: List<IssueView>, previousSize: Int) {
        // addData receives the whole list, old and new. With previousSize 20 and 30 issues, rows
        // 20 to 29 are announced as inserted.
        this.issues.clear()
        this.issues.addAll(issues)
        adapter.notifyItemRangeInserted(previousSize, issues.size - previousSize)
    }

    override fun showRefreshLoading() {
        issueListActivity.swipeRefreshLayout.isRefreshing = true
    }

    override fun showPaginationLoading() {
        adapter.setLoading(true)
    }

    override fun hideLoading() {
        // Both loaders are cleared because either a refresh or a page load may be the one running.
        issueListActivity.swipeRefreshLayout.isRefreshing = false
        adapter.setLoading(false)
    }

    override fun onNetworkError() {
        // The retry takes the same path as pull to refresh.
        showNetworkErrorView(issueListActivity.viewstubErrorView.errorView) { loadIssues() }
    }

    override fun onUnexpectedError() {
        showEmptyErrorView()
    }

    override fun setResultOk() {
        setResult(Activity.RESULT_OK)
    }

    /**
     * The presenter says what an empty list shows: an error with a retry, or the list's own empty
     * state.
     */
    open fun showEmptyErrorView() {
        showErrorView(issueListActivity.viewstubErrorView.errorView, presenter.getEmptyViewContents())
    }

    override fun onClickIssueItem(view: View, issueView: IssueView, issueListIdentifier: String, position: Int, extra: String?) {
        trackClick(issueView, issueListIdentifier, position, extra)
        presenter.navigateToIssueDetail(view, issueView, sourceScreen)
    }

    /**
     * A long press does nothing in the base list, though a subclass may override it.
     */
    override fun onLongClickIssueItem(view: View, issueView: IssueView, issueListIdentifier: String, position: Int, extra: String?) {}

    companion object {
        const val EXTRA_ISSUE_LIST_IDENTIFIER = "EXTRA_ISSUE_LIST_IDENTIFIER"
        const val EXTRA_LIST_TITLE = "EXTRA_LIST_TITLE"
        const val EXTRA_LIST_TYPE = "EXTRA_LIST_TYPE"
        const val EXTRA_CAMPAIGN_CODE = "EXTRA_CAMPAIGN_CODE"
    }
}
