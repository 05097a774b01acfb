/*
 * Abstract base for fragments that list search results of type T in a staggered grid; subclasses
 * supply injection, column count, adapter, title strings and callbacks. performSearch forwards the
 * query to the injected presenter, which answers through showSearchResults, onNetworkError or
 * onUnexpectedError. Results live in dataSetList, which is changed in place; after each change the
 * adapter from getAdapter is notified, the title is recomputed and titleUpdated runs. Calls must
 * come in this order: onCreate injects, onViewCreated resolves the title strings, and
 * onActivityCreated builds the list.
 */
package app.payment.presenter.injection.generic

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.resources.hide
import app.resources.hideLoadingDialog
import app.resources.show
import app.resources.showLoadingDialog
import app.fragment.base.BaseFragment
import app.search.adapter.SearchResultsAdapter
import app.ui.binding.ErrorViewBinding
import app.ui.binding.FragmentSearchResultBinding as FragmentSearchResultsBinding
import com.audiencemedia.app2189.R
import com.calnovo.common.presentation.view.SpacingItemDecoration
import javax.inject.Inject

abstract class SearchResultsFragment<T> :
    BaseFragment<FragmentSearchResultsBinding>(),
    SearchResultsView<T>,
    SearchResultsAdapter.ItemClickListener<T> {

    /**
     * Filled by initializeInjector during onCreate; performSearch and resultsCount check
     * isInitialized before they use it.
     */
    @Inject
    protected override lateinit var presenter: SearchView2

    protected abstract val columns: Int
    /**
     * Receives the new title after results, after a clear and when the empty state is shown.
     */
    protected abstract val titleUpdated: (title: String) -> Unit
    protected abstract val notifyDataChanged: () -> Unit
    protected abstract val notifyError: () -> Unit
    @StringRes
    protected abstract fun getTitleLoadingResId(): Int
    @StringRes
    protected abstract fun getTitleResultsResId(): Int

    protected var adapter: SearchResultsAdapter<T>? = null

    /**
     * Kept across recreation: onSaveInstanceState writes it and onCreate reads it back.
     */
    var fragmentTitle: String? = null

    protected abstract fun initializeInjector()
    /**
     * setData and clearList call notifyDataSetChanged on what this returns, so the shown grid
     * refreshes only if it gives back the adapter attached in initializeList.
     */
    protected abstract fun getAdapter(items: List<T>): SearchResultsAdapter<T>

    abstract override fun onClick(view: View, item: T, position: Int)

    /**
     * Read through unsafeBinding, so it is null when no view exists; the setter ignores its value.
     */
    override var errorView: View?
        get() = unsafeBinding?.viewstubErrorViewSearchResult?.errorView
        set(value) { /* nothing to do */ }

    private var emptyView: View? = null
    /**
     * Only ever cleared and refilled, never reassigned, so whatever gets it from getAdapter sees
     * the current items.
     */
    private var dataSetList: MutableList<T> = ArrayList()
    /**
     * The getter always reads the presenter's count and gives 0 before injection; the stored value
     * is never read.
     */
    var resultsCount: Int = 0
        get() = if (::presenter.isInitialized) presenter.resultsCount else 0

    /**
     * Stay empty until onViewCreated resolves the subclass's string resources.
     */
    private var currentTitleLoading = ""
    private var currentTitleResults = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        savedInstanceState?.let { state ->
            fragmentTitle = state.getString(EXTRA_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentTitleLoading = view.context.getString(getTitleLoadingResId())
        currentTitleResults = view.context.getString(getTitleResultsResId())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list is built here, after the view exists, because withBinding needs it.
        initializeList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_TITLE, fragmentTitle)
    }

    override fun onDestroy() {
        // clearList also resets the title to the loading text before the adapter reference is
        // dropped.
        clearList()
        adapter = null
        super.onDestroy()
    }

    fun performSearch(searchString: String) {
        // A search requested before injection is ignored.
        if (::presenter.isInitialized) {
            presenter.search(searchString)
        }
    }

    override fun showSearchResults(items: List<T>) {
        setData(items)

        // For example, 4 items format currentTitleResults with 4; no items fall back to the
        // loading title.
        val newTitle = if (items.isEmpty()) {
            currentTitleLoading
        } else {
            String.format(currentTitleResults, items.size)
        }
        fragmentTitle = newTitle
        titleUpdated(newTitle)
    }

    override fun showLoading(loading: Boolean) {

        (activity as? AppCompatActivity)?.run {
            showLoadingDialog(false)
        }
    }

    override fun hideLoading() {

        (activity as? AppCompatActivity)?.run {
            hideLoadingDialog()
        }
    }

    private fun initializeList() {
        withBinding {
            // Uses orientation 1, which is StaggeredGridLayoutManager.VERTICAL, with columns as
            // the span count.
            recyclerView.layoutManager = StaggeredGridLayoutManager(columns, 1)
            recyclerView.context?.let { context ->
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        context,
                        R.dimen.search_grid_item_margin
                    )
                )
            }
            recyclerView.adapter = getAdapter(dataSetList)
        }
    }

    private fun setData(items: List<T>) {
        // The list is cleared first, so an empty result also removes the previous items.
        dataSetList.clear()

        if (items.isEmpty()) {
            showEmptyState()
        } else {
            dataSetList.addAll(items)
            removeEmptyState()
        }
        // The adapter is notified only while a context exists, but notifyDataChanged always runs.
        if (context != null) {
            getAdapter(dataSetList).notifyDataSetChanged()
        }
        notifyDataChanged()
    }

    private fun clearList() {
        dataSetList.clear()
        getAdapter(dataSetList).notifyDataSetChanged()
        titleUpdated(currentTitleLoading)
    }

    private fun showEmptyState() {
        withBinding {
            // A ViewStub loses its parent once inflated, so a non-null parent means this is the
            // first call.
            titleUpdated(currentTitleLoading)
            // A ViewStub loses its parent once inflated, so it is inflated (and given its words) the
            // first time, and shown on every call.
            if (viewstubEmtpySearchSearchResult.parent != null) {
                emptyView = viewstubEmtpySearchSearchResult.inflate().also {
                    ErrorViewBinding.bind(it).run {
                        emptyStateViewTitleTv.setText(R.string.search_no_results_title)
                        emptyStateViewMessageTv.setText(R.string.search_no_results_message)
                        emptyStateViewImageIv.setImageResource(R.drawable.empty_state_search)
                        emptyStateViewCtaB.hide()
                    }
                }
            }
            emptyView?.show()
        }
    }

    override fun hideEmptyView() {
        // Hides both the empty state and any error view.
        emptyView?.hide()
        hideErrorView()
    }

    private fun removeEmptyState() {
        emptyView?.hide()
    }

    override fun onNetworkError() {
        withBinding {
            // The list is cleared first, so the results and title reset before the error view
            // appears.
            clearList()
            if (isAdded) {
                showNetworkErrorView(View.OnClickListener {
                    // The query is read from arguments when the retry is clicked, so the latest
                    // updateArguments wins; a missing query becomes an empty string.
                    val query = arguments?.getString(EXTRA_QUERY_SEARCH).orEmpty()
                    performSearch(query)
                })

                notifyError()
            }
        }
    }

    override fun onUnexpectedError() {
        withBinding {
            clearList()
            if (isAdded) {
                showUnexpectedErrorView(View.OnClickListener {
                    val query = arguments?.getString(EXTRA_QUERY_SEARCH).orEmpty()
                    performSearch(query)
                })

                notifyError()
            }
        }
    }

    fun updateArguments(searchQuery: String) {
        // Replaces the whole arguments bundle, so only the query is kept.
        arguments = Bundle().apply {
            putString(EXTRA_QUERY_SEARCH, searchQuery)
        }
    }

    companion object {

        private const val EXTRA_TITLE = "title"
        private const val EXTRA_QUERY_SEARCH = "EXTRA_QUERY_SEARCH"
    }
}
