/*
 * Shows a paged, staggered grid of stories for one articles tab and updates it from a presenter's
 * render states. onCreate builds the dependency graph, choosing the latest-news or featured
 * component from the arguments, then hands the tab to the presenter. onActivityCreated sets up the
 * grid, swipe-to-refresh and endless scrolling, then asks for page one. render turns Loading,
 * Data, Idle, Loaded and error states into changes to the grid, empty view, error views, snackbars
 * and progress, and reports the tab's result to an optional TabLoadCallback. The render path and
 * the scroll listener share storyViewList and the isLoading flag.
 */
package com.calnovo.baseapplication.common.presentation.story.view.featured

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di.purchaseconfirmation.FeaturedArticlesComponent
import app.di.purchaseconfirmation.LatestNewsComponent
import app.di.factory.FeaturedArticlesModule
import app.di.factory.FragmentModule
import app.di.factory.LatestNewsModule
import app.core.base.common.presentation.list.recycler.scroll.EndlessRecyclerViewScrollListener
import app.shared.mobile.common.core.articles.model.ArticlesPathTab
import app.shared.mobile.common.core.articles.model.ArticlesTab
import app.core.common.presentation.ui.story.model.Story
import app.fragment.base.BaseFragment
import app.ui.binding.FeaturedArticlesBinding
import app.core.ui.extensions.util.fadeIn
import app.resources.hide
import app.resources.presentation.dialog.hideProgress
import app.resources.show
import app.resources.presentation.dialog.showProgress
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesContentView
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesView
import com.calnovo.baseapplication.common.presentation.story.view.adapter.StoryRecyclerAdapter
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.domain.exception.CalnovoErrorType.NetworkError
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.presentation.view.SpacingItemDecoration
import javax.inject.Inject

class FeaturedArticlesFragment2 : BaseFragment<FeaturedArticlesBinding>(),
    FeaturedArticlesContentView, HomeService, DialogInterface.OnCancelListener,
    StoryRecyclerAdapter.OnClickIssueItemListener {

    /**
     * Falls back to the presenter's default tab when no tab was passed in the arguments. Because
     * it reads presenter, the first access must come after injection; onCreate keeps that order by
     * calling initializeInjector before using this value.
     */
    internal val currentTab: ArticlesTab by lazy {
        arguments?.getParcelable<ArticlesTab>("EXTRA_LIST_INFO")
            ?: presenter.exploreDefaultTab
    }

    @Inject
    lateinit var featuredArticlesPagePresenter: FeaturedArticlesView

    /**
     * Set by showLoading and cleared by hideLoading. The endless-scroll listener checks it so that
     * it does not request another page while one is still loading.
     */
    internal var isLoading = false

    /**
     * Told onSuccess when data arrives and onFailure on an empty result or an unexpected-error
     * view.
     */
    var listener: TabLoadCallback? = null

    /**
     * A var so onCreate can replace it with the list from the saved state. That happens before
     * onActivityCreated passes it to the adapter.
     */
    private var storyViewList = mutableListOf<Story>()

    private lateinit var adapter: StoryRecyclerAdapter

    private lateinit var gridLayoutManager: StaggeredGridLayoutManager

    override val presenter: FeaturedArticlesView get() = featuredArticlesPagePresenter

    private fun getViews() {
        withBinding {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)
        }
        initRecyclerView()
    }

    private fun hideBlockingProgress() {
        (activity as? AppCompatActivity)?.let {
            it.hideProgress()
        }
    }

    internal fun hideEmptyView() {
        withBinding {
            viewstubEmptyView.visibility = View.GONE
        }
    }

    internal fun hideLoading() {
        if (isAdded) {
            withBinding {
                isLoading = false
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                adapter.setLoading(false)
                recyclerView.show()
            }
        }
    }

    private fun hideRecyclerView() {
        withBinding {
            recyclerView.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // The adapter gets storyViewList itself, so showData can append to that list and then only
        // needs to notify the adapter.
        adapter = StoryRecyclerAdapter(context, storyViewList, this)
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        gridLayoutManager = StaggeredGridLayoutManager(
            resources.getInteger(R.integer.articles_column_count), StaggeredGridLayoutManager.VERTICAL
        )
        withBinding {
            recyclerView.apply {
                layoutManager = gridLayoutManager
                addItemDecoration(
                    SpacingItemDecoration(requireContext(), com.calnovo.sdk.R.dimen.grid_item_margin)
                )
                // Item animations are turned off; appended pages rely on range-insert
                // notifications and the first page on a layout animation.
                itemAnimator = null
                adapter = this@FeaturedArticlesFragment2.adapter
            }.fadeIn()
        }
    }

    /**
     * Starts again from page one. The adapter is cleared and the presenter's page counter reset
     * before the request, so the new results replace the old list instead of adding to it.
     */
    internal fun loadFeaturedArticles() {
        adapter.clearDataSet()
        featuredArticlesPagePresenter.nextPageNum = 1
        featuredArticlesPagePresenter.getExploreContent()
    }

    /**
     * The snackbar's retry action sends the same story back to the presenter's click handler, so a
     * failed open is tried again exactly as a tap would.
     */
    private fun onGetStoryError(storyEntity: Story, errorMessage: String, actionText: String) {
        // context is checked because the error may arrive after the fragment has been detached.
        if (context != null) {
            hideBlockingProgress()
            showSnackbar(errorMessage, actionText, View.OnClickListener { featuredArticlesPagePresenter.clickOnStoryItem(storyEntity) })
        }
    }

    private fun onGetStoryNetworkError(storyEntity: Story) {
        if (isAdded) {
            val errorMessage = getString(R.string.network_error)
            val actionText = getString(R.string.retry)
            onGetStoryError(storyEntity, errorMessage, actionText)
        }
    }

    private fun onGetStoryUnexpectedError(storyEntity: Story) {
        if (isAdded) {
            val errorMessage = getString(R.string.unexpected_error)
            val actionText = getString(R.string.retry)
            onGetStoryError(storyEntity, errorMessage, actionText)
        }
    }

    private fun setViewsListeners() {
        withBinding {
            swipeRefreshLayout.setOnRefreshListener {
                loadFeaturedArticles()
            }
            // onLoadMore ignores the page number the listener supplies. The presenter keeps its
            // own nextPageNum and uses it on each getExploreContent call.
            recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    if (!isLoading) {
                        featuredArticlesPagePresenter.getExploreContent()
                    }
                }
            })
        }
    }

    /**
     * Shows the activity-wide progress dialog, used for blocking operations such as opening a
     * story. The false argument is passed through to showProgress unchanged.
     */
    private fun showBlockingProgress() {
        (activity as? AppCompatActivity)?.let {
            it.showProgress(false)
        }
    }

    /**
     * Clears the error and empty views and shows the grid before appending, so every page result
     * ends with the grid visible.
     */
    private fun showData(articles: List<Story>) {
        if (isAdded) {
            hideErrorView()
            hideEmptyView()
            showRecyclerView()
            val oldSize = storyViewList.size
            storyViewList.addAll(articles)
            // The first page gets a full refresh and the layout animation. Later pages are
            // inserted as a range; for example, 20 existing items plus 10 new ones gives
            // notifyItemRangeInserted(20, 10).
            if (oldSize == 0) {
                adapter.notifyDataSetChanged()
                withBinding {
                    recyclerView.scheduleLayoutAnimation()
                }
            } else {
                // Appended items are reported as an inserted range starting at the old size, with a
                // count of the items added.
                adapter.notifyItemRangeInserted(oldSize, storyViewList.size - oldSize)
            }
            listener?.onSuccess(currentTab)
        }
    }

    /**
     * Used for the Idle state. It hides the grid, shows the empty view, and reports the tab as
     * failed.
     */
    private fun showEmptyData() {
        if (isAdded) {
            hideErrorView()
            showEmptyView()
            hideRecyclerView()
            hideLoading()
            listener?.onFailure(currentTab)
        }
    }

    private fun showEmptyView() {
        withBinding {
            viewstubEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Used when content is already on screen, so the grid stays visible and only a snackbar
     * appears. Retry reloads from page one. Without an error argument, the unexpected-error
     * message is shown.
     */
    private fun showErrorInSnackbar(error: CalnovoException? = null) {
        if (error is NetworkError) {
            val errorMessage = getString(R.string.network_error)
            showSnackbar(errorMessage, getString(R.string.retry), View.OnClickListener { loadFeaturedArticles() })
        } else {
            val errorMessage = getString(R.string.unexpected_error)
            showSnackbar(errorMessage, getString(R.string.retry), View.OnClickListener { loadFeaturedArticles() })
        }
        hideEmptyView()
        hideLoading()
    }

    /**
     * The non-blocking load hides the grid and marks the adapter as loading until hideLoading
     * runs.
     */
    private fun showLoading() {
        if (isAdded) {
            isLoading = true
            adapter.setLoading(true)
            withBinding {
                recyclerView.hide()
            }
            hideErrorView()
            hideEmptyView()
        }
    }

    /**
     * Used when no content has loaded. It shows a full error view whose retry action reloads from
     * page one.
     */
    private fun showNetworkErrorView() {
        if (isAdded) {
            withBinding {
                showNetworkErrorView {
                    loadFeaturedArticles()
                }
                hideEmptyView()
                hideLoading()
            }
        }
    }

    private fun showRecyclerView() {
        withBinding {
            recyclerView.visibility = View.VISIBLE
        }
    }

    private fun showUnexpectedErrorView() {
        if (isAdded) {
            withBinding {
                showUnexpectedErrorView {
                    loadFeaturedArticles()
                }
                hideEmptyView()
                hideLoading()
                listener?.onFailure(currentTab)
            }
        }
    }

    override fun attachBinding(
        list: MutableList<FeaturedArticlesBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list.add(FeaturedArticlesBinding.inflate(layoutInflater, container, attachToRoot))
    }


    /**
     * newInstance sets the EXTRA_IS_LATEST_NEWS flag when the tab is an ArticlesPathTab. That flag
     * picks the component, and so the module that supplies the injected presenter. If there are no
     * arguments, the featured component is used.
     */
    fun initializeInjector() {
        if (arguments?.getBoolean("EXTRA_IS_LATEST_NEWS", false) ?: false) {
            LatestNewsComponent.builder()
                .applicationComponent((requireActivity().application as CalnovoApplication).applicationComponent)
                .fragmentModule(FragmentModule(this))
                .latestNewsModule(LatestNewsModule(this))
                .build()
                .inject(this)
        } else {
            FeaturedArticlesComponent.builder()
                .applicationComponent((requireActivity().application as CalnovoApplication).applicationComponent)
                .fragmentModule(FragmentModule(this))
                .featuredArticlesPageModule(FeaturedArticlesModule(this))
                .build()
                .inject(this)
        }
    }

    /**
     * Reports content as loaded only while the fragment is attached and the adapter holds at least
     * one item.
     */
    override fun isContentLoaded(): Boolean = isAdded && adapter.itemCount > 0

    /**
     * The views and listeners have to exist before loadFeaturedArticles runs, because it uses the
     * adapter, and render uses the binding.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getViews()
        setViewsListeners()
        isLoading = false
        loadFeaturedArticles()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for this request code reloads the list from page one.
        if (resultCode == Activity.RESULT_OK && requestCode == 1012) {
            loadFeaturedArticles()
        }
    }

    /**
     * Cancelling the progress dialog tells the presenter, which can then stop the pending load.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        if (isAdded) {
            featuredArticlesPagePresenter.onLoadingCancelled()
        }
    }

    /**
     * The story is opened first; after that the click is tracked with its grid position and the
     * explore screen and list names.
     */
    override fun onClickIssueItem(storyView: Story, position: Int) {
        featuredArticlesPagePresenter.clickOnStoryItem(storyView)
        val screenName = getString(R.string.an_screen_explore)
        val listName = getString(R.string.an_list_explore_articles)
        featuredArticlesPagePresenter.trackClickOnArticle(storyView, position, listName, screenName)
    }

    /**
     * When the connection comes back, the list reloads from page one.
     */
    override fun onConnectionAvailable() {
        loadFeaturedArticles()
    }

    fun onConnectionLost() {
        // No implementation needed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before currentTab or the presenter is used on the next
        // line.
        initializeInjector()
        featuredArticlesPagePresenter.setArticlesTab(currentTab)
        if (savedInstanceState != null) {
            // Restores the list and page counter saved in onSaveInstanceState. This runs before
            // onActivityCreated builds the adapter around storyViewList.
            storyViewList = savedInstanceState.getParcelableArrayList<Story>("EXTRA_STORY_LIST")!!
            featuredArticlesPagePresenter.nextPageNum = savedInstanceState.getInt("EXTRA_STORY_LIST_PAGE")
        }
    }

    override fun onPause() {
        // Hides any blocking progress dialog before the fragment leaves the foreground.
        hideBlockingProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The mutable list is cast to java.util.ArrayList so it can be stored as a parcelable
        // list.
        outState.putParcelableArrayList("EXTRA_STORY_LIST", storyViewList as java.util.ArrayList<out Parcelable>)
        outState.putInt("EXTRA_STORY_LIST_PAGE", featuredArticlesPagePresenter.nextPageNum)
    }

    /**
     * The presenter calls this with its state. Each state only toggles views; data loading and
     * page numbers stay with the presenter.
     */
    override fun render(status: FeaturedArticlesState) {
        when (status) {
            is FeaturedArticlesState.Data -> {
                showData(status.featuredArticles)
            }
            is FeaturedArticlesState.Idle -> {
                showEmptyData()
            }
            is FeaturedArticlesState.Loading -> {
                when {
                    // Blocking loads use the activity-wide dialog. Other loads use the fragment's
                    // own loading state, which also sets isLoading.
                    status.isBlocking -> showBlockingProgress()
                    !status.isBlocking -> showLoading()
                }
            }
            is FeaturedArticlesState.Loaded -> {
                when {
                    status.isBlocking -> hideBlockingProgress()
                    !status.isBlocking -> hideLoading()
                }
            }
            is FeaturedArticlesState.Error -> {
                // The choice depends on whether content is already shown: with none, a full error
                // view replaces the grid; otherwise a snackbar appears over the existing items.
                if (status.errorType == PageState.ErrorState) {
                    if (!status.isContentLoaded) {
                        showNetworkErrorView()
                    } else {
                        showErrorInSnackbar(NetworkError())
                    }
                } else if (status.errorType == PageState.EmptyState) {
                    if (!status.isContentLoaded) {
                        showUnexpectedErrorView()
                    } else {
                        showErrorInSnackbar()
                    }
                }
            }
            is FeaturedArticlesState.GetStoryError -> {
                if (status.errorType == PageState.EmptyState) {
                    onGetStoryNetworkError(status.storyView)
                } else if (status.errorType == PageState.ErrorState) {
                    onGetStoryUnexpectedError(status.storyView)
                }
            }
        }
    }

    /**
     * Tracks the screen through the presenter; the params are not used.
     */
    fun trackScreen(vararg params: String) {
        featuredArticlesPagePresenter.trackScreen()
    }

    /**
     * The getter exposes the error view inside the binding's error stub. The setter discards
     * whatever value it is given.
     */
    override var errorView: View?
        get() = binding.viewstubErrorView.errorView
        set(value) {
            // No implementation needed
        }

    companion object {
        /**
         * Stores the tab for currentTab, plus a flag derived from the tab's type that
         * initializeInjector reads.
         */
        fun newInstance(tab: ArticlesTab): FeaturedArticlesFragment2 =
            FeaturedArticlesFragment2().apply {
                arguments = Bundle().apply {
                    putBoolean("EXTRA_IS_LATEST_NEWS", tab is ArticlesPathTab)
                    putParcelable("EXTRA_LIST_INFO", tab)
                }
            }
    }
}
