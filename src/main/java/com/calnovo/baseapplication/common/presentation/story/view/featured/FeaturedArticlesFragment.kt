/*
 * Shows a pager of story pages under a tab bar, with the tabs supplied by an injected presenter
 * that drives the screen through render. onCreate builds the injection component and picks a
 * pending tab id. onViewCreated, or a RESULT_OK activity result, builds the adapter and mediator
 * and asks the presenter to load tabs. Render then clears or refills the pages and selects the
 * pending tab once. The tab bar is visible only while the page is resumed and the presenter's
 * shouldShowTabs holds.
 */
package com.calnovo.baseapplication.common.presentation.story.view.featured

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.di.factory.FeaturedArticlesModule
import app.di.factory.FragmentModule
import app.di.purchaseconfirmation.FeaturedArticlesComponent
import app.fragment.base.BaseFragment
import com.calnovo.core.presentation.mvp.contract.MvpView
import app.resources.hide
import app.resources.show
import app.ui.binding.FragmentFeaturedArticlesBinding
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.calnovo.baseapplication.common.presentation.story.view.ExploreTabsView
import com.calnovo.baseapplication.common.presentation.story.view.FeaturedArticlesRenderer
import com.calnovo.baseapplication.common.presentation.story.view.adapter.StoryPagerAdapter
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.TabLayout
import com.calnovo.sdk.R
import app.shared.mobile.common.core.articles.model.ArticlesTab
import javax.inject.Inject

class FeaturedArticlesFragment : BaseFragment<FragmentFeaturedArticlesBinding>(),
		FeaturedArticlesRenderer, TabLoadCallback, HomeService {

	@Inject
	lateinit var featuredArticlesPresenter: ExploreTabsView

	/**
	 * True between onResume and onPause; it decides, with shouldShowTabs, whether the tab bar is
	 * shown.
	 */
	private var isPageShown = false
	/**
	 * Pending tab id waiting to be selected; selectExploreTab clears it after one attempt, found
	 * or not.
	 */
	private var tabName: String? = null
	private lateinit var adapter: StoryPagerAdapter
	private lateinit var tabMediator: TabLayoutMediator
	/**
	 * Index of the page last selected, kept in sync by the page callback and saved under
	 * EXTRA_TAB_POSITION.
	 */
	private var currentTabPosition = 0

	private val isLatestNews: Boolean by lazy {
		arguments?.getBoolean("LATEST_NEWS", false) ?: false
	}

	private val tabs: TabLayout by lazy {
		// Searches the whole window's root view, so the tab bar lives outside this fragment's
		// layout; the !! throws if it is missing, and requireView throws if first used with no
		// view.
		requireView().rootView.findViewById<TabLayout>(R.id.tabs)!!
	}

	companion object {
		/**
		 * Both values go into arguments so they survive fragment recreation; onCreate reads them
		 * back.
		 */
		fun newInstance(latestNews: Boolean, exploreTab: String? = null): FeaturedArticlesFragment =
			FeaturedArticlesFragment().apply {
				arguments = Bundle().apply {
					putBoolean("LATEST_NEWS", latestNews)
					putString("EXPLORE_TAB", exploreTab)
				}
			}
	}

	override fun attachBinding(
		list: MutableList<FragmentFeaturedArticlesBinding>,
		layoutInflater: LayoutInflater,
		container: ViewGroup?,
		attachToRoot: Boolean
	) {
		list.add(
			FragmentFeaturedArticlesBinding.inflate(
				layoutInflater,
				container,
				attachToRoot
			)
		)
	}

	override val presenter: MvpView get() = featuredArticlesPresenter

	fun initializeInjector() {
		FeaturedArticlesComponent.builder()
			.applicationComponent((requireActivity().application as CalnovoApplication).applicationComponent)
			.fragmentModule(FragmentModule(this))
			.featuredArticlesModule(FeaturedArticlesModule(this))
			.build()
			.inject(this)
	}

	/**
	 * Loading empties the pager; Loaded replaces its pages, then applies any pending tab id.
	 */
	override fun render(status: StoryTabsState) {
		when (status) {
			is StoryTabsState.Loading -> {
				adapter.clearPages()
				toggleTabsIfRequired()
			}
			is StoryTabsState.Loaded -> {
				adapter.refreshPages(status.tabs)
				toggleTabsIfRequired()
				selectExploreTab()
			}
		}
	}

	fun selectTabFromDeeplink(tab: String) {
		tabName = tab
		// The tab is only selected right away once the presenter has been injected
		if (::featuredArticlesPresenter.isInitialized) {
			selectExploreTab()
		}
	}

	// Sets up the pager adapter and links the pager to the tab bar through a
	// TabLayoutMediator, which keeps the selected tab and the displayed page in sync,
	// then asks the presenter to load the tabs.
	private fun initializePager() {
		// Passes this as the TabLoadCallback, so per-tab results arrive at onSuccess and
		// onFailure.
		adapter = StoryPagerAdapter(this, listOf(), this)
		binding.pager.adapter = adapter
		// Keeps up to 5 pages on each side of the current page alive.
		binding.pager.offscreenPageLimit = 5
		binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				currentTabPosition = position
			}
		})

		tabMediator = TabLayoutMediator(tabs, binding.pager, object :
			TabLayoutMediator.TabConfigurationStrategy {
			override fun onConfigureTab(tab: Tab, position: Int) {
				// With an empty presenter list the tab is left unlabeled; otherwise pager position
				// is used as an index into that list.
				if (featuredArticlesPresenter.articlesTabList.isNotEmpty()) {
					tab.setText(featuredArticlesPresenter.articlesTabList[position].tabName)
					binding.pager.setCurrentItem(tab.position, true)
				}
			}
		})
		tabMediator.attach()
		// Runs after the adapter and mediator exist, so render always finds an initialized
		// adapter.
		featuredArticlesPresenter.loadTabs(isLatestNews)
	}

	/**
	 * A tab whose content failed is removed from the presenter's tab list.
	 */
	override fun onFailure(tab: ArticlesTab) {
		featuredArticlesPresenter.removeTab(tab)
	}

	override fun onSuccess(tab: ArticlesTab) {
	}

	private fun selectExploreTab() {
		tabName?.let {
			val selectedTab = featuredArticlesPresenter.getExploreTabFromId(it)
			// indexOf gives -1 when the id maps to no listed tab; the ?. then skips selection if
			// getTabAt returns null.
			val tabIndex =
				featuredArticlesPresenter.articlesTabList.indexOf(selectedTab)
			tabs.getTabAt(tabIndex)?.select()
			tabName = null
		}
	}

	private fun toggleTabsIfRequired() {
		// Guards lifecycle calls that can arrive before injection in onCreate.
		if (::featuredArticlesPresenter.isInitialized) {
			if (isPageShown && featuredArticlesPresenter.shouldShowTabs) {
				tabs.show()
				selectExploreTab()
			} else {
				tabs.hide()
			}
		}
	}

	fun  isContentLoaded(): Boolean {
		// Returns false when detached; otherwise true only if the adapter has at least one page.
		if(isAdded){
			return adapter.itemCount > 0
		}
		return false
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any other result code leaves the pager untouched.
		if (Activity.RESULT_OK == resultCode) initializePager()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initializeInjector()

		// Example: LATEST_NEWS true gives "free"; false with no id from a deeplink gives the
		// presenter's defaultTabId. A non-null EXPLORE_TAB argument then overrides either.
		if (tabName == null && !isLatestNews) {
			tabName = featuredArticlesPresenter.defaultTabId
		} else if (isLatestNews) {
			tabName = "free"
		}

		arguments?.getString("EXPLORE_TAB")?.let {
			tabName = it
		}
	}
	fun onConnectionLost() {
		adapter.onConnectionLost()
	}

	override fun onConnectionAvailable() {
		adapter.onConnectionAvailable()
	}

	override fun onPause() {
		super.onPause()
		// Hides the tab bar while the page is not shown.
		isPageShown = false
		toggleTabsIfRequired()
	}

	override fun onResume() {
		super.onResume()
		// Shows the tab bar again if the presenter allows it, and retries any pending tab
		// selection.
		isPageShown = true
		toggleTabsIfRequired()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt("EXTRA_TAB_POSITION", currentTabPosition)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initializePager()
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		savedInstanceState?.let {
			// Defaults to 0 when the key is absent; a saved tab name, if present, also becomes the
			// pending selection.
			currentTabPosition = it.getInt("EXTRA_TAB_POSITION")
			it.getString("EXTRA_TAB_NAME")?.let {
				tabName = it
			}
			// Moves the pager back to the restored page, animating the scroll.
			binding.pager.setCurrentItem(currentTabPosition, true)
		}
	}
}
