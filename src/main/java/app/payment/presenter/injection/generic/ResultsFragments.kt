/*
 * Two result lists for the results screen, built the same way. Each takes its column count from
 * resources and forwards title and data changes to a parent ItemView. Each builds its own injector
 * and a single adapter, and routes item clicks to the presenter with the search analytics label,
 * the position and its tab name. They differ in item type, injector module, title strings and
 * click path: publications call publicationClicked with the clicked view, and stories call
 * articleClicked without it.
 */
package app.payment.presenter.injection.generic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.ui.story.model.Story
import app.di.factory.FragmentModule
import app.di.factory.PublicationResultsModule
import app.di.factory.PublicationsSearchModule
import app.di.purchaseconfirmation.SearchComponent
import app.search.adapter.PublicationsSearchAdapter
import app.search.adapter.SearchResultsAdapter
import app.search.adapter.StoriesSearchAdapter
import app.ui.binding.FragmentSearchResultBinding
import com.audiencemedia.app2189.R

/**
 * The publications found for a query, in the results screen.
 */
class PublicationsResultsFragment : SearchResultsFragment<IssueView>() {

    override val columns: Int get() = resources.getInteger(R.integer.issues_columns)
    /**
     * Both callbacks do nothing when the parent fragment is not an ItemView.
     */
    override val titleUpdated: (title: String) -> Unit = { (parentFragment as? ItemView)?.onTitleUpdated(this, it) }
    override val notifyDataChanged: () -> Unit = { (parentFragment as? ItemView)?.onListChanged() }
    override val notifyError: () -> Unit = {}

    override fun attachBinding(
        inflated: MutableList<FragmentSearchResultBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        inflated.add(FragmentSearchResultBinding.inflate(inflater, container, attachToRoot))
    }

    override fun getTitleLoadingResId() = R.string.search_publications

    override fun getTitleResultsResId() = R.string.search_publications_results

    override fun initializeInjector() {
        SearchComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .publicationResultsModule(PublicationResultsModule(this))
            .build()
            .inject(this)
    }

    /**
     * The first adapter built is cached and returned on later calls, so the items passed to a
     * later call do not build a new adapter.
     */
    override fun getAdapter(items: List<IssueView>): SearchResultsAdapter<IssueView> =
        adapter ?: PublicationsSearchAdapter(items, this).also { adapter = it }

    /**
     * The clicked view is passed along with the item, the search analytics label, the position and
     * the publications tab title.
     */
    override fun onClick(view: View, item: IssueView, position: Int) =
        presenter.publicationClicked(view, item, getString(R.string.an_search), position, getString(R.string.search_publications))
}

/**
 * The stories found for a query, in the results screen; a story opens in the reader.
 */
class StoriesResultsFragment : SearchResultsFragment<Story>() {

    override val columns: Int get() = resources.getInteger(R.integer.articles_column_count)
    /**
     * Like the publications list, this reports to a parent ItemView only. onTitleUpdated maps it
     * to tab 1 because it is the stories fragment.
     */
    override val titleUpdated: (title: String) -> Unit = { (parentFragment as? ItemView)?.onTitleUpdated(this, it) }
    override val notifyDataChanged: () -> Unit = { (parentFragment as? ItemView)?.onListChanged() }
    override val notifyError: () -> Unit = {}

    override fun attachBinding(
        inflated: MutableList<FragmentSearchResultBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        inflated.add(FragmentSearchResultBinding.inflate(inflater, container, attachToRoot))
    }

    override fun getTitleLoadingResId() = R.string.search_articles

    override fun getTitleResultsResId() = R.string.search_articles_results

    override fun initializeInjector() {
        // Unlike the publications list, the stories list builds its component with
        // PublicationsSearchModule.
        SearchComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .publicationsSearchModule(PublicationsSearchModule(this))
            .build()
            .inject(this)
    }

    override fun getAdapter(items: List<Story>): SearchResultsAdapter<Story> =
        adapter ?: StoriesSearchAdapter(items, this).also { adapter = it }

    /**
     * No view is passed here, unlike the publications click; the story goes to the presenter's
     * article path.
     */
    override fun onClick(view: View, item: Story, position: Int) =
        presenter.articleClicked(item, getString(R.string.an_search), position, getString(R.string.search_articles))
}
