/*
 * Hosts up to two child result lists, publications and stories, in fixed containers, and switches
 * between them with a tab row. When the view is created, the presenter's configureScreen decides
 * which lists to add through the SearchContract calls. Its callback then runs the first search
 * with the stored query. The query is kept both in a field and in the fragment arguments, so
 * onCreate gets it back after the fragment is recreated. The child lists report titles and data
 * changes back here through onTitleUpdated and onListChanged.
 */
package app.payment.presenter.injection.generic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di.factory.SearchModule
import app.di.purchaseconfirmation.SearchComponent
import app.fragment.base.BaseFragment
import app.resources.hide
import app.resources.show
import app.ui.binding.FragmentSearchResultsBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

/**
 * The search results screen inside the search tab: the publications and the stories found for
 * the query, each list under its own tab (only the lists the search options name), or the
 * no-results view when neither list found anything.
 */
class ItemView : BaseFragment<FragmentSearchResultsBinding>(), SearchContract, HomeService {

    @Inject
    override lateinit var presenter: ItemPresenter

    private var query: String = ""

    /**
     * These are looked up on every read, so they stay null until addLists commits the matching
     * fragment. After recreation they find whatever fragments the fragment manager restored.
     */
    private val publications get() = childFragmentManager.findFragmentById(R.id.search_results_publications) as? SearchResultsFragment<*>
    private val stories get() = childFragmentManager.findFragmentById(R.id.search_results_stories) as? SearchResultsFragment<*>

    /**
     * This is zero while the list has not been added.
     */
    override val publicationResults: Int get() = publications?.resultsCount ?: 0

    override val storiesResults: Int get() = stories?.resultsCount ?: 0

    override fun attachBinding(
        inflated: MutableList<FragmentSearchResultsBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        inflated.add(FragmentSearchResultsBinding.inflate(inflater, container, attachToRoot))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchComponent.builder()
            .applicationComponent(applicationComponent)
            .searchModule(SearchModule(this))
            .build()
            .inject(this)
        // Reads back the query stored by updateSearchQuery, or an empty string when none was set.
        query = arguments?.getString(EXTRA_QUERY).orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchResultsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tab position 0 means publications and 1 means stories, matching the order in which
            // showAllScreens adds the tabs.
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The search starts only from the presenter's callback, after the lists are chosen. A list
        // that was never added is skipped by the null-safe calls in performSearch.
        presenter.configureScreen { performSearch(query) }
    }

    fun performSearch(query: String) {
        updateSearchQuery(query)
        publications?.performSearch(query)
        stories?.performSearch(query)
    }

    fun updateSearchQuery(query: String) {
        this.query = query
        // Each call replaces the arguments with a new Bundle, so the latest query is the one
        // onCreate restores.
        arguments = Bundle().apply { putString(EXTRA_QUERY, query) }
    }

    /**
     * Reruns the current query when the connection comes back.
     */
    override fun onConnectionAvailable() = performSearch(query)

    fun onConnectionLost() {
        // Results on screen stay; the next search reports the missing connection.
    }

    override fun showOnlyPublications() = addLists(PublicationsResultsFragment(), null)

    override fun showOnlyArticles() = addLists(null, StoriesResultsFragment())

    override fun showAllScreens() {
        addLists(PublicationsResultsFragment(), StoriesResultsFragment())
        with(binding.searchResultsTabs) {
            // Tabs are added only once, so repeated calls do not duplicate them.
            if (tabCount == 0) {
                addTab(newTab().setText(R.string.search_publications))
                addTab(newTab().setText(R.string.search_articles))
            }
            show()
        }
    }

    override fun showNoResultsFound() {
        with(binding.searchResultsEmptyView) {
            emptyStateViewTitleTv.setText(R.string.search_no_results_title)
            emptyStateViewMessageTv.setText(R.string.search_no_results_message)
            emptyStateViewImageIv.setImageResource(R.drawable.empty_state_search)
            emptyStateViewCtaB.hide()
            errorView.show()
        }
    }

    override fun showResultsFound() {
        binding.searchResultsEmptyView.errorView.hide()
    }

    /**
     * A list's title (its name and count) becomes its tab's text.
     */
    internal fun onTitleUpdated(list: Fragment, title: String) {
        // Any list other than the stories list maps to tab 0.
        val position = if (list === stories) 1 else 0
        // The null-safe chain drops the title when there is no binding or no tab at that position,
        // for example before showAllScreens has added the tabs.
        unsafeBinding?.searchResultsTabs?.getTabAt(position)?.text = title
    }

    internal fun onListChanged() = presenter.onResultsShown()

    private fun addLists(publicationsList: Fragment?, storiesList: Fragment?) {
        childFragmentManager.beginTransaction().apply {
            // A list is added only while its container holds none, so an earlier or restored list
            // is kept and the new instance passed in is never attached.
            if (publicationsList != null && publications == null) add(R.id.search_results_publications, publicationsList)
            if (storiesList != null && stories == null) add(R.id.search_results_stories, storiesList)
        }.commitNow()
        // Shows publications whenever a publications list was passed, else stories. For example,
        // showOnlyArticles passes null first and so shows position 1.
        showList(if (publicationsList != null) 0 else 1)
    }

    private fun showList(position: Int) {
        with(binding) {
            if (position == 0) {
                searchResultsPublications.show()
                searchResultsStories.hide()
            } else {
                searchResultsPublications.hide()
                searchResultsStories.show()
            }
        }
    }

    private companion object {
        const val EXTRA_QUERY = "EXTRA_QUERY_SEARCH"
    }
}

/**
 * The query is stored in the arguments before the fragment is created, so onCreate reads it back.
 */
fun newInstanceOfSearchResultsFragment(query: String) = ItemView().apply { updateSearchQuery(query) }
