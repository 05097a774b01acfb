/*
 * Serves as the view for StorefrontPresenter. It is injected in onCreate and builds the list in
 * onViewCreated before asking for the lists. The presenter pushes the lists into a dataset that
 * the adapter reads directly. Errors show a full error view while nothing is listed, else a
 * snackbar with retry. Taps on items, banners and view-all go back to the presenter. Many
 * callbacks check unsafeBinding or isAdded because they can arrive when the view or fragment is
 * gone.
 */
package app.billing.presenter.injection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.presenter.StorefrontPresenter
import app.billing.presenter.StorefrontView
import app.core.base.common.presentation.issue.model.IssueView
import app.core.shared.presentation.extensions.hideShimmer
import app.core.shared.presentation.extensions.shimmerLibrary
import app.di.factory.FragmentModule
import app.di.purchaseconfirmation.DaggerMetricsComponent
import app.fragment.base.BaseFragment
import app.storefront.adapter.BannerPagerAdapter
import app.storefront.adapter.StorefrontAdapter
import app.ui.binding.FragmentStorefrontBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.presentation.base.di.module.StorefrontModule
import com.calnovo.baseapplication.common.presentation.common.view.recycler.StatefulView
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView

/**
 * The shop tab: banners and the server's lists of issues, publications and stories.
 */
class StorefrontFragment : BaseFragment<FragmentStorefrontBinding>(), StorefrontView,
    BaseTitledRecyclerView.OnViewAllClickedListener, StatefulView.OnClickItemListener,
    BannerPagerAdapter.BannerClickListener {

    override lateinit var presenter: StorefrontPresenter

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned;
     * loadStorefrontLists clears and refills it.
     */
    private val dataset = ArrayList<BaseListEntity>()
    private var adapter: StorefrontAdapter? = null

    override fun attachBinding(
        inflated: MutableList<FragmentStorefrontBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        inflated.add(FragmentStorefrontBinding.inflate(inflater, container, attachToRoot))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so the presenter is set before onViewCreated calls
        // loadStorefront.
        DaggerMetricsComponent.builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .storefrontModule(StorefrontModule(this))
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class's error view must be set before hideErrorView and the error screens can
        // use it.
        errorView = binding.viewstubErrorView.root
        hideErrorView()
        // The fragment itself is passed as the view-all, item and banner listener.
        adapter = StorefrontAdapter(requireContext(), dataset, this, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onSwipedToRefresh() }
        presenter.loadStorefront()
    }

    /**
     * The shop tab was asked for again: back to the top, with the lists loaded anew. Asked before its
     * view is made (home reports the tab as soon as the pager creates it), the view loads them itself.
     */
    fun refresh() {
        val binding = unsafeBinding ?: return
        binding.recyclerView.scrollToPosition(0)
        presenter.loadStorefront()
    }

    /**
     * A subscription link names only the publication: its issues are shown, where its
     * subscriptions are offered.
     */
    fun onSubscriptionDeeplinkOpened(publicationId: Int) {
        app.navigation.Navigator(this).navigateToPublicationIssueList(
            R.string.recent_issues, R.string.special_issues, publicationId, -1
        )
    }

    /**
     * A sign-in changes the banners offered (none selling issues or signing up), so the lists
     * are loaded again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any OK result reloads, and only while the view
        // exists.
        if (resultCode == Activity.RESULT_OK && unsafeBinding != null) presenter.loadStorefront()
    }

    override fun onConnectionAvailable() {
        if (unsafeBinding != null) presenter.loadStorefront()
    }

    override fun showLoading(refresh: Boolean) {
        // True shows the swipe spinner and false hides it; the shimmer is handled separately by
        // showGhostMode and hideLoading.
        unsafeBinding?.swipeRefreshLayout?.isRefreshing = refresh
    }

    override fun showGhostMode() {
        hideErrorView()
        unsafeBinding?.recyclerView?.shimmerLibrary()
    }

    override fun hideLoading() {
        unsafeBinding?.run {
            swipeRefreshLayout.isRefreshing = false
            recyclerView.hideShimmer()
        }
    }

    override fun loadStorefrontLists(lists: List<BaseListEntity>?) {
        hideErrorView()
        dataset.clear()
        // A null list leaves the dataset empty, so the adapter shows nothing.
        lists?.let { dataset.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    override fun onNetworkError() {
        if (!isAdded) return
        // What is on screen decides the response: an empty list gets the full network error view
        // with retry; existing content stays and a retry snackbar is shown.
        if (dataset.isEmpty()) {
            showNetworkErrorView { presenter.loadStorefront() }
        } else {
            showSnackbar(getString(R.string.network_error), getString(R.string.retry), { presenter.loadStorefront() })
        }
    }

    override fun onUnexpectedError() {
        if (!isAdded) return
        // Same rule as onNetworkError, with the unexpected-error view and text.
        if (dataset.isEmpty()) {
            showUnexpectedErrorView { presenter.loadStorefront() }
        } else {
            showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry), { presenter.loadStorefront() })
        }
    }

    override fun onGetStoryNetworkError(story: StoryEntity?) {
        // A failed story open keeps the list and shows a snackbar with no retry.
        if (isAdded) showSnackbar(getString(R.string.network_error))
    }

    override fun onGetStoryUnexpectedError(story: StoryEntity?) {
        if (isAdded) showSnackbar(getString(R.string.unexpected_error))
    }

    override fun getSourceScreen(): String = getString(R.string.an_storefront)

    override fun onViewAllClicked(listCode: String, title: String, type: String, viewTypeId: Int) {
        presenter.onViewAllClicked(listCode, title, type, viewTypeId)
    }

    override fun onClickRecyclerItem(
        view: View,
        item: CalnovoBaseRecyclerItem,
        listCode: String,
        position: Int,
        type: String,
        title: String
    ) {
        // Issues from a list of type "recommendation" go to a separate presenter call, and other
        // issues go to onClickIssueItem. Items that are neither stories nor issues are ignored.
        when (item) {
            is StoryEntity -> presenter.onClickStoryItem(item)
            is IssueView -> if (type == "recommendation") {
                presenter.onClickRecommendationItem(view, item, getSourceScreen())
            } else {
                presenter.onClickIssueItem(view, item, getSourceScreen())
            }
        }
    }

    override fun onBannerClickedListener(banner: BaseBanner) {
        presenter.onClickBannerItem(banner)
    }
}
