/*
 * Runs the app's tabbed home screen: a bottom navigation bar drives a view pager whose pages come
 * from HomeFragmentAdapter, one page per bar tab, and the toolbar's title and search mode follow
 * the selected tab. Intent extras are read at set points: deep links when a pager fragment reports
 * ready and in onNewIntent, and issue, article and subscription links in onResume. Most handlers
 * remove their extras once acted on, so later resumes skip them. defaultTabMenuId is shared state:
 * saved state, deep links, login and the library or shop actions write it, and back navigation,
 * refreshFragment and the toolbar read it. A sign-in overlay covers the library tab for logged-out
 * users, and a bottom sheet forwards issue actions to the library fragment.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.app.Activity
import android.content.Intent
import android.database.DataSetObserver
import android.os.Bundle
import android.os.Parcelable
import android.provider.SearchRecentSuggestions
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.audiencemedia.app2189.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.analytics.AnalyticsTracker
import app.home.presenter.HomePresenter
import app.domain.repository.search.RecentSearchRepository
import app.auth.view.SignInFragment
import com.calnovo.baseapplication.common.presentation.authentication.view.fragment.newInstanceOfSignInFragment
import com.calnovo.baseapplication.common.presentation.base.di.component.DaggerHomeComponent
import com.calnovo.baseapplication.common.presentation.base.di.module.HomeModule
import com.calnovo.baseapplication.common.presentation.base.extension.add
import app.resources.hide
import com.calnovo.baseapplication.common.presentation.base.extension.remove
import app.resources.show
import app.library.callback.BottomSheetView
import app.library.callback.LoginDoneListener
import app.library.callback.SearchFragmentListener
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.custom.BottomSheetManager
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheetElement
import com.calnovo.baseapplication.common.presentation.event.model.home.HomeStickyEvent
import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeFragmentAdapter.FragmentKey
import app.library.model.IssueItem
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryFragment
import app.payment.presenter.injection.SearchFragment
import app.settings.profile.NavigationListFragment
import preferences.navigation.PreferencesPresenter
import app.billing.presenter.injection.StorefrontFragment
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment
import app.ui.binding.HomeBinding as ActivityHomeBinding
import com.calnovo.common.presentation.view.ToolbarListener
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.core.ui.extension.hideProgressDialog
import app.resources.hideView
import com.calnovo.core.ui.extension.showProgressDialog
import app.resources.showView
import app.core.billing.di.GiapActivityModule
import com.calnovo.sdk.domain.model.external.ArticleInformation
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Implements the bar, toolbar, bottom sheet, login and search callbacks, so each of those
 * components reports back to this one activity.
 */
class HomeActivity : BaseActivity(),
    BottomNavigationView.OnNavigationItemSelectedListener,
    HomeActions,
    ToolbarListener,
    BottomSheetView,
    LoginDoneListener,
    CalnovoBottomSheetElement.ElementClickListener,
    CalnovoBottomSheetElement.ElementEnabledListener,
    SearchFragmentListener {

    /**
     * Set by initializeInjector, so nothing may read it before onCreate has called that.
     */
    @Inject
    override lateinit var presenter: HomePresenter

    /**
     * Supplies the authority and mode for SearchRecentSuggestions each time a search query is
     * saved.
     */
    @Inject
    lateinit var recentSearchRepository: RecentSearchRepository

    private lateinit var toolbar: CalnovoToolbar

    /**
     * Read by onCreateOptionsMenu. Written by showOptionsMenu and hideOptionsMenu, and restored
     * from saved state under ACTION_MENU_EXTRA.
     */
    private var enableOptionsMenu: Boolean = false
    /**
     * Tab that back navigation returns to and refreshFragment targets. Its value comes from the
     * resource, then saved state or deep links; setBottomBar resets it to the shop when the bar
     * doesn't show it.
     */
    private var defaultTabMenuId = R.id.menu_shop
    /**
     * Pager position last applied by setCurrentItem.
     */
    private var currentItem: Int = 0
    /**
     * Created in initializeBottomSheet, so it stays null until getViews has run.
     */
    private var bottomSheetManager: BottomSheetManager? = null

    /**
     * Assigned in getViews. Any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var homeActivity: ActivityHomeBinding

    /**
     * Holds at most one pending wait on the adapter. Registering a new one drops the older one, so
     * only the latest tab click is acted on.
     */
    private var adapterDataSetObserver: DataSetObserver? = null
    private var adapter: HomeFragmentAdapter? = null
    /**
     * Cached sign-in overlay. addSignInFragment sets it and removeSignInFragment clears it.
     */
    private var signInFragment: SignInFragment? = null

    /**
     * Computed on first access, which needs the binding. It holds one key per bar tab id, in bar
     * order. The explore key captures presenter.isLatestNewsIncluded() once. Its size is the page
     * count the data set observer waits for.
     */
    private val fragmentKeys by lazy { homeActivity.bottomBar.getTabIds().map { getFragmentKeyForMenuItem(it) } }

    override fun getCoordinatorLayout(): CoordinatorLayout = homeActivity.coordinatorLayout

    /**
     * Collapses the app bar found inside the toolbar. It does nothing if no such view exists.
     */
    override fun hideBars() {
        val appBarLayout: AppBarLayout? = toolbar.findViewById(R.id.app_bar)
        appBarLayout?.setExpanded(false)
    }

    /**
     * Expands the app bar; refreshToolbar calls this on every tab change.
     */
    override fun showBars() {
        val appBarLayout: AppBarLayout? = toolbar.findViewById(R.id.app_bar)
        appBarLayout?.setExpanded(true)
    }

    /**
     * Order matters. Injection runs first because the presenter backs fragmentKeys and the session
     * call. Defaults are set before saved state so that a restored tab wins. Views are built
     * before any tab is selected, since selection needs the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        initDefaults()
        checkRestoringState(savedInstanceState)
        getViews()
        trackEventAppStart()
        selectActionOnBottomBar(defaultTabMenuId)
        refreshToolbar(defaultTabMenuId)
        presenter.registerSessionStart()
    }

    /**
     * Looks up the id named by the defaultHomeTab string. getIdentifier returns 0 when no such id
     * exists, and setBottomBar then falls back to the shop unless the bar reports that id as
     * shown.
     */
    private fun initDefaults() {
        val string = getString(R.string.defaultHomeTab)
        defaultTabMenuId = resources.getIdentifier(
            string,
            "id",
            applicationContext.packageName
        )
    }

    /**
     * Keys match those written in onSaveInstanceState. Because the saved value is the current tab,
     * a recreated activity reopens on the tab that was last visible.
     */
    private fun checkRestoringState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            enableOptionsMenu = getBoolean("ACTION_MENU_EXTRA")
            defaultTabMenuId = getInt("TAB_MENU_ID_EXTRA")
        }
    }

    /**
     * The binding is inflated and set first because every following step reads views from it.
     * setBottomBar may replace defaultTabMenuId before onCreate selects it.
     */
    private fun getViews() {
        homeActivity = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(homeActivity.root)
        initializeBottomSheet()
        setToolbar()
        setBottomBar()
        setViewPager()
    }

    /**
     * Tapping the dimmed cover behind the sheet dismisses both the sheet and the cover.
     */
    private fun initializeBottomSheet() {
        bottomSheetManager =
            BottomSheetManager(this, homeActivity.zbsBottomSheet)
        bottomSheetManager?.initializeBottomSheet()
        homeActivity.llCoverForBottomSheet.setOnClickListener {
            hideBottomSheet()
        }
    }

    private fun trackEventAppStart() {
        AnalyticsTracker.trackEvent(getString(R.string.an_event_app_start))
    }

    /**
     * Each tab fragment reports ready through the listener, so deep-link handling waits until the
     * matching fragment exists. An offscreen limit equal to the tab count keeps every page alive,
     * which lets getFragment find any tab later.
     */
    private fun setViewPager() {
        val fragmentKeys = fragmentKeys
        adapter = HomeFragmentAdapter(
            supportFragmentManager,
            fragmentKeys,
            object : HomeFragmentListener {
                override fun onFragmentReady(tab: FragmentKey) {
                    // Passes the ready tab so that only the fragment the link names is refreshed.
                    // Calls for other tabs fall through without effect.
                    checkDeepLinkNavigation(intent, tab)
                    // The shop takes a subscription link once the pager has added it, after this call.
                    if (tab is FragmentKey.StorefrontKey) homeActivity.viewpager.post { checkToOpenSubscriptionDialog(intent) }
                }
            })
        homeActivity.viewpager.setOffscreenPageLimit(fragmentKeys.size)
        homeActivity.viewpager.adapter = adapter
    }

    /**
     * Ids not in the list map to the shop key. The explore key carries the presenter's latest-news
     * flag, so keys built at different times compare by that flag.
     */
    private fun getFragmentKeyForMenuItem(menuId: Int): FragmentKey =
        when (menuId) {
            R.id.menu_shop -> FragmentKey.StorefrontKey
            R.id.menu_read -> FragmentKey.LibraryKey
            R.id.menu_account -> FragmentKey.HomeKey
            R.id.menu_search -> FragmentKey.SearchKey
            R.id.menu_explore -> FragmentKey.ExploreKey(presenter.isLatestNewsIncluded())
            else -> FragmentKey.StorefrontKey
        }

    private fun setToolbar() {
        // The !! throws if the inflated layout has no toolbar view.
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        toolbar.setAsSupportActionBar(this)
        toolbar.setToolbarListener(this)
        toolbar.setLogoVisibility(true)
        toolbar.setLogo(R.drawable.ic_toolbar_logo)
    }

    private fun setBottomBar() {
        removeExtraPaddingFromNavigationMenuItems()
        homeActivity.bottomBar.setOnNavigationItemSelectedListener(this)
        // For example, if defaultHomeTab resolves to 0, or to a tab this build hides, the default
        // becomes menu_shop.
        if (!homeActivity.bottomBar.actionIsShownInBottomBar(defaultTabMenuId)) {
            defaultTabMenuId = R.id.menu_shop
        }
    }

    /**
     * Clears the padding of each item's largeLabel, but only when the bar's first child is a
     * BottomNavigationMenuView. Items without that label are skipped.
     */
    private fun removeExtraPaddingFromNavigationMenuItems() {
        val bottomBar = homeActivity.bottomBar.getChildAt(0)
        if (bottomBar is BottomNavigationMenuView) {
            val count = bottomBar.childCount

            for (i in 0 until count) {
                val itemView = bottomBar.getChildAt(i)
                val label = itemView.findViewById<TextView>(R.id.largeLabel)
                label?.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Returning true lets the bar show the item as selected. The page switch itself may be
     * deferred until the adapter has finished rendering.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        onTabClicked(item)
        refreshToolbar(item)

        return true
    }


    /**
     * Inflates the menu only while the search tab has enabled it. The method always returns true,
     * so the menu is displayed, possibly empty.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (enableOptionsMenu) {
            menuInflater.inflate(R.menu.menu_home, menu)
            toolbar.setSearchMode(true)
        }

        return true
    }

    /**
     * Back works in this order: close an open sheet together with its cover, else jump to the
     * default tab, and only finish when already on the default tab.
     */
    override fun onBackPressed() {
        if (bottomSheetManager?.isBottomSheetShowing() == true) {
            bottomSheetManager?.hideBottomSheet()
            val bottomSheet = homeActivity.llCoverForBottomSheet
            bottomSheet.hideView()
        } else {
            val currentTabMenuId = homeActivity.bottomBar.getCurrentTabMenuId()

            if (currentTabMenuId != defaultTabMenuId) {
                selectActionOnBottomBar(defaultTabMenuId)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The tab id in the extra becomes the new default tab. With a ready tab, only that tab's own
     * fragment is refreshed. Without one, as in onNewIntent, the target is refreshed directly. For
     * explore, a link whose latest news flag differs from the presenter's setting does not refresh
     * the tab; it opens the featured list named by EXPLORE_TAB, if given. An intent without the flag
     * (the shop's free articles) refreshes and shows the tab.
     */
    private fun checkDeepLinkNavigation(intent: Intent?, tab: FragmentKey? = null) {
        if (intent != null) {
            if (intent.hasExtra("TAB_MENU_ID_EXTRA")) {
                // The extra overwrites the default tab even when no branch below matches the ready
                // tab.
                defaultTabMenuId = intent.getIntExtra("TAB_MENU_ID_EXTRA", defaultTabMenuId)
                tab?.let { currentKey ->
                    when {
                        defaultTabMenuId == R.id.menu_shop && currentKey is FragmentKey.StorefrontKey -> refreshFragment(
                            intent
                        )
                        defaultTabMenuId == R.id.menu_read && currentKey is FragmentKey.LibraryKey -> refreshFragment(
                            intent
                        )
                        defaultTabMenuId == R.id.menu_search && currentKey is FragmentKey.SearchKey -> refreshFragment(
                            intent
                        )
                        defaultTabMenuId == R.id.menu_explore && currentKey is FragmentKey.ExploreKey -> {
                            // LATEST_NEWS defaults to the presenter's own value, so a missing flag
                            // always counts as a match. For example, with presenter true and extra
                            // false, the tab is not refreshed and only the featured list opens.
                            if (intent.getBooleanExtra(
                                    "LATEST_NEWS",
                                    presenter.isLatestNewsIncluded()
                                ) == presenter.isLatestNewsIncluded()
                            ) {
                                refreshFragment(intent)
                            } else {
                                if (intent.hasExtra("EXPLORE_TAB")) {
                                    val exploreTab =
                                        intent.getStringExtra("EXPLORE_TAB")
                                    presenter.openFeaturedArticlesList(exploreTab)
                                }
                            }
                        }
                        defaultTabMenuId == R.id.menu_account && currentKey is FragmentKey.HomeKey -> refreshFragment(
                            intent
                        )
                    }
                } ?: run {
                    // No ready tab means the call came from onNewIntent, where fragments already
                    // exist and the target is refreshed directly.
                    if (defaultTabMenuId == R.id.menu_explore
                    ) {
                        if (intent.getBooleanExtra(
                                "LATEST_NEWS",
                                presenter.isLatestNewsIncluded()
                            ) == presenter.isLatestNewsIncluded()
                        ) {
                            refreshFragment(intent)
                        } else {
                            if (intent.hasExtra("EXPLORE_TAB")) {
                                val exploreTab =
                                    intent.getStringExtra("EXPLORE_TAB")
                                presenter.openFeaturedArticlesList(exploreTab)
                            }
                        }
                    } else {
                        // Every tab other than explore refreshes with no flag check.
                        refreshFragment(intent)
                    }
                }
            }
        }
    }

    /**
     * Handles publication-only links. Intents that also carry ISSUE_ID, PAGE_INDEX or ARTICLE_ID
     * belong to the magazine or reader handler instead. A publication_id of -1, the default when
     * no int is present, is ignored.
     */
    private fun checkToOpenSubscriptionDialog(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            intent.let {
                val bundle = intent.extras
                // The !! relies on extras having been checked for null in the condition above.
                if (bundle!!.containsKey("publication_id") && !bundle.containsKey(
                        "ISSUE_ID"
                    ) && !bundle.containsKey("PAGE_INDEX") && !bundle.containsKey(
                        "ARTICLE_ID"
                    )
                ) {
                    val publicationId = intent.getIntExtra("publication_id", -1)
                    if (-1 != publicationId) {
                        val storefront = getFragment(FragmentKey.StorefrontKey) as? StorefrontFragment?

                        // The extra is removed once the shop has taken it, so that onResume, which
                        // runs this again, does not reopen the list; before the shop exists it waits.
                        storefront?.run {
                            onSubscriptionDeeplinkOpened(publicationId)
                            intent.removeExtra("publication_id")
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs both ISSUE_ID and FEATURED_ARTICLE_ID, and neither may be -1. A missing EXPLORE_TAB is
     * passed as an empty string. Both ids are removed after opening, so the next onResume finds
     * nothing to open.
     */
    private fun checkToOpenFeaturedArticle(intent: Intent?) {
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("ISSUE_ID") &&
            intent.extras!!.containsKey("FEATURED_ARTICLE_ID")
        ) {
            intent.let {
                val issueId = intent.getIntExtra("ISSUE_ID", -1)
                val featuredArticleId = intent.getIntExtra("FEATURED_ARTICLE_ID", -1)
                val exploreTab = intent.getStringExtra("EXPLORE_TAB")

                if (-1 != issueId && -1 != featuredArticleId) {
                    presenter.openFeaturedArticle(issueId, featuredArticleId, exploreTab.orEmpty())
                    intent.removeExtra("ISSUE_ID")
                    intent.removeExtra("FEATURED_ARTICLE_ID")
                }
            }
        }
    }

    /**
     * Requires ISSUE_ID and publication_id. PAGE_INDEX and ARTICLE_ID become null when absent,
     * which differs from -1 when they are present but unreadable as ints.
     */
    private fun checkToOpenMagazineProfileOrReader(intent: Intent?) {
        if (intent != null &&
            intent.hasExtra("ISSUE_ID") && intent.hasExtra(
                "publication_id"
            )
        ) {

            val issueId = intent.getIntExtra("ISSUE_ID", -1)
            val parentId = intent.getIntExtra("publication_id", -1)
            val pageIndex: Int? = if (intent.hasExtra("PAGE_INDEX")) {
                intent.getIntExtra("PAGE_INDEX", -1)
            } else null

            val articleId: Int? = if (intent.hasExtra("ARTICLE_ID")) {
                intent.getIntExtra("ARTICLE_ID", -1)
            } else null

            val sourceScreen: String? =
                if (intent.hasExtra("SOURCE_SCREEN")) intent.getStringExtra(
                    "SOURCE_SCREEN"
                ) else null

            // The ids are removed before the presenter call, so a repeat onResume does not reopen
            // the reader or profile.
            intent.removeExtra("ISSUE_ID")
            intent.removeExtra("publication_id")
            intent.removeExtra("PAGE_INDEX")
            intent.removeExtra("ARTICLE_ID")

            presenter.openMagazineProfileOrReader(parentId, issueId, pageIndex, articleId, sourceScreen)
        }
    }

    /**
     * Replays REQUEST_CODE to every tab fragment as RESULT_OK with no data. This is skipped when
     * the intent also has publication_id. The !! relies on hasExtra having been true, which
     * implies extras exist.
     */
    private fun checkToRefreshFragments(intent: Intent?) {
        if (intent != null && intent.hasExtra("REQUEST_CODE")) {
            intent.let {
                val bundle = intent.extras
                if (!bundle!!.containsKey("publication_id")) {
                    val requestCode = intent.getIntExtra("REQUEST_CODE", -1)

                    getFragments().forEach {
                        it?.onActivityResult(requestCode, Activity.RESULT_OK, null)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the library is already the visible page. Otherwise refreshFragment selects
     * the library tab and updates the toolbar.
     */
    override fun goToLibrary() {
        if (getCurrentFragment() !is LibraryFragment) {
            defaultTabMenuId = R.id.menu_read

            refreshFragment()
        }
    }

    override fun openStorefront() {
        if (getCurrentFragment() !is StorefrontFragment) {
            defaultTabMenuId = R.id.menu_shop
            refreshFragment()
        }
    }

    /**
     * Does nothing if the library fragment has not been created.
     */
    override fun openReader(publicationId: Int, issueId: Int, pageIndex: Int?, articleId: Int?) {
        getLibraryFragment()?.openReader(publicationId, issueId, pageIndex, articleId)
    }

    /**
     * The click is tracked at once, but the page switch waits until the adapter has rendered every
     * fragment. Nothing switches if there is no adapter.
     */
    private fun onTabClicked(menuItem: MenuItem) {
        trackEventOnTabClicked(menuItem)

        adapter?.let {
            val tab = getFragmentKeyForMenuItem(menuItem.itemId)
            doOnAdapterCompletedRenderingFragments { showFragment(tab) }
        }
    }

    private fun getPosition(tab: FragmentKey) = adapter?.getPosition(tab)

    /**
     * The presenter is told before the pager moves. shouldShowSignIn runs after the move because
     * it inspects the now-current fragment. Without an adapter nothing happens.
     */
    internal fun showFragment(tab: FragmentKey) {
        presenter.onFragmentShown(tab)
        getPosition(tab)?.let {
            setCurrentItem(it)
            shouldShowSignIn()
        }
    }

    private fun setCurrentItem(item: Int) {
        // Passing false jumps to the page with no scroll animation.
        homeActivity.viewpager.setCurrentItem(item, false)
        currentItem = item
    }

    private fun getFragment(tab: FragmentKey): Fragment? {
        val adapter = homeActivity.viewpager.adapter as? HomeFragmentAdapter
        return adapter?.getFragment(tab)
    }

    /**
     * Looks up by the pager's current position rather than by key, so the result follows the
     * visible page.
     */
    private fun getCurrentFragment(): Fragment? {
        val adapter = homeActivity.viewpager.adapter as? HomeFragmentAdapter
        return adapter?.getFragment(homeActivity.viewpager.currentItem)
    }

    /**
     * Entries are null for tabs whose fragment the adapter has not created yet.
     */
    private fun getFragments(): List<Fragment?> =
        fragmentKeys.map { getFragment(it) }

    /**
     * The shop refreshes its fragment, and explore selects the intent's EXPLORE_TAB, or "free"
     * when there is no intent or no such extra. Other tabs get no fragment call. In every case the
     * default tab is then selected and the toolbar updated.
     */
    private fun refreshFragment(intent: Intent? = null) {
        when (defaultTabMenuId) {
            R.id.menu_shop -> {
                (getFragment(FragmentKey.StorefrontKey) as? StorefrontFragment)?.refresh()
            }
            R.id.menu_explore -> {
                val exploreFragment =
                    getFragment(FragmentKey.ExploreKey(presenter.isLatestNewsIncluded()))
                if (exploreFragment != null) {
                    if (intent != null && intent.hasExtra("EXPLORE_TAB")) {
                        // If EXPLORE_TAB is present but not a string, getStringExtra gives null
                        // and no tab is selected.
                        intent.getStringExtra("EXPLORE_TAB")?.let {
                            (exploreFragment as? FeaturedArticlesFragment)?.selectTabFromDeeplink(it)
                        }
                    } else {
                        (exploreFragment as? FeaturedArticlesFragment)?.selectTabFromDeeplink(
                            "free"
                        )
                    }
                }
            }
        }

        selectActionOnBottomBar(defaultTabMenuId)
        val menuItem = homeActivity.bottomBar.menu.findItem(defaultTabMenuId)
        refreshToolbar(menuItem)
    }

    /**
     * Selects the shop whenever the requested tab is not shown in the bar.
     */
    private fun selectActionOnBottomBar(bottomBarActionMenuId: Int) {
        if (homeActivity.bottomBar.actionIsShownInBottomBar(bottomBarActionMenuId)) {
            homeActivity.bottomBar.selectTabByMenuId(bottomBarActionMenuId)
        } else {
            homeActivity.bottomBar.selectTabByMenuId(R.id.menu_shop)
        }
    }

    /**
     * Only the search tab turns on search mode and the options menu. The bars are always expanded,
     * and a tab with no title (the shop) hides the title.
     */
    private fun refreshToolbar(menuItem: MenuItem) {
        if (menuItem.itemId != R.id.menu_search) {
            hideOptionsMenu()
        } else {
            showOptionsMenu()
        }

        showBars()

        getToolbarTitle(menuItem)?.let { toolbarTitle ->
            setToolbarTitle(toolbarTitle)
        } ?: hideToolbarTitle()
    }

    /**
     * menuId must be in the bar's menu, since findItem yields null for unknown ids and the
     * parameter is non-null.
     */
    private fun refreshToolbar(menuId: Int) {
        refreshToolbar(homeActivity.bottomBar.menu.findItem(menuId))
    }

    /**
     * Explore's title depends on the item's current text. If it equals tab_title_explore, that
     * string is used; any other text gives tab_title_latest_news.
     */
    @StringRes
    private fun getToolbarTitle(menuItem: MenuItem): Int? =
        when (menuItem.itemId) {
            R.id.menu_shop -> null
            R.id.menu_read -> R.string.my_library_title
            R.id.menu_account -> R.string.tab_title_profile
            R.id.menu_search -> R.string.search
            R.id.menu_explore -> when (menuItem.title) {
                getString(R.string.tab_title_explore) -> R.string.tab_title_explore
                else -> R.string.tab_title_latest_news
            }
            else -> null
        }

    /**
     * Analytics names follow the same explore text rule as the toolbar title. Unknown ids return
     * null, so no event is tracked.
     */
    @StringRes
    private fun getTabClickEventTitle(menuItem: MenuItem): Int? =
        when (menuItem.itemId) {
            R.id.menu_shop -> R.string.an_click_menu_shop
            R.id.menu_read -> R.string.an_click_menu_read
            R.id.menu_account -> R.string.an_click_menu_more
            R.id.menu_search -> R.string.an_click_search
            R.id.menu_explore -> when (menuItem.title) {
                getString(R.string.tab_title_explore) -> R.string.an_click_menu_explore
                else ->
                    R.string.an_click_latest_news_icon
            }
            else -> null
        }

    private fun setToolbarTitle(@StringRes titleRes: Int) {
        toolbar.setTitleText(getString(titleRes))
    }

    private fun hideToolbarTitle() {
        toolbar.setTitleVisible(false)
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which then sees the updated flag.
     */
    private fun showOptionsMenu() {
        toolbar.setSearchMode(true)
        enableOptionsMenu = true
        invalidateOptionsMenu()
    }

    private fun hideOptionsMenu() {
        toolbar.setSearchMode(false)
        enableOptionsMenu = false
        invalidateOptionsMenu()
    }

    /**
     * True from CREATED onward, so started and resumed also count.
     */
    private fun isActivityInForeground(): Boolean =
        lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)

    /**
     * The overlay shows only on the library tab while no user is logged in, and the library's
     * toolbar menu is hidden while it shows. Every other tab hides the overlay.
     */
    private fun shouldShowSignIn() {
        val currentTab = getCurrentFragment()
        if (currentTab is LibraryFragment) {
            if (presenter.isUserLogged()) {
                hideSignInFragment()
                showLibraryMenuOptions()
            } else {
                showSignInFragment()
                hideLibraryMenuOptions()
            }
        } else {
            hideSignInFragment()
        }
    }

    /**
     * Reuses a fragment already registered under SIGN_IN_TAG, as after recreation. Otherwise it
     * creates one and adds it to fragment_container under that tag.
     */
    private fun addSignInFragment() {
        val signIn = supportFragmentManager.findFragmentByTag("SIGN_IN_TAG")
        if (signIn != null) {
            signInFragment = signIn as SignInFragment
        } else {
            val openScreen = getString(R.string.start_reading)
            val sourceScreen = getString(R.string.zsdk_an_value_sourcescreen_library)
            signInFragment =
                newInstanceOfSignInFragment(openScreen, sourceScreen, true)
            add(
                supportFragmentManager,
                R.id.fragment_container,
                signInFragment,
                "SIGN_IN_TAG",
                false
            )
        }
    }

    /**
     * Clearing the field makes the next showSignInFragment look up or create the fragment again.
     */
    private fun removeSignInFragment() {
        remove(supportFragmentManager, signInFragment)
        signInFragment = null
    }

    /**
     * Re-adds the overlay when the cached fragment is missing or not attached, then shows it.
     */
    private fun showSignInFragment() {
        if (signInFragment == null || signInFragment?.isAdded != true) {
            addSignInFragment()
        }

        show(supportFragmentManager, signInFragment)
    }

    /**
     * Hides by tag, so this works even when the field is null.
     */
    private fun hideSignInFragment() {
        hide(supportFragmentManager, "SIGN_IN_TAG")
    }

    private fun hideLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(false)
    }

    private fun showLibraryMenuOptions() {
        getLibraryFragment()?.setToolbarMenuVisibility(true)
    }

    private fun getLibraryFragment(): LibraryFragment? =
        getFragment(FragmentKey.LibraryKey) as? LibraryFragment

    fun initializeInjector() {
        DaggerHomeComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .homeModule(HomeModule(this))
            .giapActivityModule(GiapActivityModule(this))
            .build()
            .inject(this)
    }

    /**
     * Every tab fragment and the sign-in overlay get the raw result first. On RESULT_OK,
     * EXTRA_SPECIFIC_LOGIN_REQUEST_CODE overrides the request code. For example, request 1003 with
     * that extra set to 1001 triggers onLoginDone. An override of -1 matches no branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getFragments().forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
        signInFragment?.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            val successfulRequestCode = if (null != data && data.hasExtra(
                    "EXTRA_SPECIFIC_LOGIN_REQUEST_CODE"
                )
            )
                data.getIntExtra("EXTRA_SPECIFIC_LOGIN_REQUEST_CODE", -1)
            else
                requestCode
            when (successfulRequestCode) {
                1001,
                64206,
                1005,
                1006 -> onLoginDone()
                // Reselects the default tab only when the result flags
                // EXTRA_IS_DISCOVER_NEW_MAGAZINES as true.
                1004 -> if (null != data && data.getBooleanExtra(
                        "EXTRA_IS_DISCOVER_NEW_MAGAZINES", false
                    )
                ) {
                    selectActionOnBottomBar(defaultTabMenuId)
                }
                1002 -> showFeaturedArticle(data)
            }
        }
    }

    /**
     * Expects an ArticleInformation under EXTRA_FEATURED_ARTICLE_BUNDLE_KEY. The plain cast throws
     * if the extra is missing or of another type.
     */
    private fun showFeaturedArticle(data: Intent?) {
        data?.let {
            val articleInformation =
                data.getParcelableExtra<Parcelable>("EXTRA_FEATURED_ARTICLE_BUNDLE_KEY") as ArticleInformation
            val openingScreen = getString(R.string.an_value_open_issue_profile_source_screen_conversion_box)
            presenter.openIssueDetail(articleInformation, openingScreen)
        }
    }

    /**
     * The overlay is removed first so that shouldShowSignIn re-checks login state. Library and
     * shop then receive a 1001 RESULT_OK, the library tab opens, and the profile tab's preferences
     * presenter refreshes when it is a NavigationListFragment.
     */
    override fun onLoginDone() {
        removeSignInFragment()
        shouldShowSignIn()
        getFragment(FragmentKey.LibraryKey)?.onActivityResult(
            1001,
            Activity.RESULT_OK,
            null
        )
        getFragment(FragmentKey.StorefrontKey)?.onActivityResult(
            1001,
            Activity.RESULT_OK,
            null
        )
        goToLibrary()
        (getFragment(FragmentKey.HomeKey) as? NavigationListFragment)?.let {
            (it.injectedPresenter as? PreferencesPresenter)?.onRefresh()
        }
    }

    /**
     * A search intent saves its query and searches at once if the search fragment exists. Deep
     * links here get no ready tab, so the target refreshes directly. setIntent comes last so that
     * the onResume that follows reads the new intent's extras.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            when (it.action) {
                Intent.ACTION_SEARCH -> {
                    val query = it.getStringExtra("query")

                    SearchRecentSuggestions(
                        this, recentSearchRepository.getRecentSearchAuthority(),
                        recentSearchRepository.getRecentSearchMode()
                    )
                        .saveRecentQuery(query, null)

                    (getFragment(FragmentKey.SearchKey) as? SearchFragment)?.performSearch(query)
                }
            }
        }

        checkDeepLinkNavigation(intent)
        checkToRefreshFragments(intent)
        setIntent(intent)
    }

    /**
     * Handles a search intent that arrived before the search fragment existed, using the
     * activity's current intent.
     */
    override fun onSearchFragmentLoaded() {
        if (Intent.ACTION_SEARCH == intent?.action) {
            val query = intent.getStringExtra("query")

            SearchRecentSuggestions(
                applicationContext, recentSearchRepository.getRecentSearchAuthority(),
                recentSearchRepository.getRecentSearchMode()
            )
                .saveRecentQuery(query, null)

            (getFragment(FragmentKey.SearchKey) as? SearchFragment)?.performSearch(query)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registerServices in onResume.
        presenter.unregisterServices()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Lets the adapter rebuild its state after the framework restores saved state.
        adapter?.restore()
    }

    override fun onResume() {
        super.onResume()
        // Any pending HomeStickyEvent is dropped on every resume.
        EventBus.getDefault()
            .removeStickyEvent(HomeStickyEvent::class.java)

        adapter?.restore()
        // The order matters. When the featured-article check succeeds it removes ISSUE_ID, so the
        // magazine and reader check then skips that intent.
        checkToOpenFeaturedArticle(intent)
        checkToOpenSubscriptionDialog(intent)
        checkToOpenMagazineProfileOrReader(intent)
        shouldShowSignIn()

        presenter.registerServices()
    }

    override fun onDestroy() {
        // The adapter is cleared before super.onDestroy, so later callbacks that check adapter do
        // nothing.
        adapter = null

        AnalyticsTracker.apply {
            trackEventWithParams(
                getString(R.string.an_event_reading_time),
                hashMapOf(
                    getString(R.string.an_param_reading_time) to getReadingTime().toString()
                )
            )
        }

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // Saves the visible tab rather than defaultTabMenuId. checkRestoringState reads it
            // back as the new default.
            putInt("TAB_MENU_ID_EXTRA", homeActivity.bottomBar.getCurrentTabMenuId())
            putBoolean("ACTION_MENU_EXTRA", enableOptionsMenu)
        }
    }

    override fun showBlockingProgress() {
        showProgressDialog(this, onCancel = null)
    }

    override fun hideBlockingProgress() {
        hideProgressDialog(this)
    }

    /**
     * Calls onConnectionAvailable on each page that implements HomeService, but only while the
     * lifecycle is at least CREATED. Pages not yet created are skipped.
     */
    override fun reloadAllTabs() {
        val homeAdapter = homeActivity.viewpager.adapter as? HomeFragmentAdapter

        homeAdapter?.let {
            for (position in 0 until it.count) {
                val fragment = homeAdapter.getFragment(position)
                if (fragment is HomeService && isActivityInForeground()) {
                    fragment.onConnectionAvailable()
                }
            }
        }
    }

    override fun showUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    private fun trackEventOnTabClicked(menuItem: MenuItem) {
        getTabClickEventTitle(menuItem)?.let {
            AnalyticsTracker.trackClickEvent(getString(it))
        }
    }

    /**
     * Shows the cover first, then wires this activity as both click and enabled listener before
     * opening the sheet.
     */
    override fun setupBottomSheetElements(issueItem: IssueItem) {
        val bottomSheet = homeActivity.llCoverForBottomSheet
        bottomSheet.showView()
        bottomSheetManager?.setupBottomSheet(this, this, issueItem)
        bottomSheetManager?.showBottomSheet()
    }

    /**
     * Archive does nothing on click because it is handled in onElementEnabled. Delete, download
     * and remove close the sheet, then forward to the library. Any other id only closes the sheet.
     */
    override fun onBottomSheetElementClick(elementId: Int, issueItem: IssueItem) {
        when (elementId) {
            R.id.bottom_sheet_item_archive -> {
            }
            R.id.bottom_sheet_item_delete -> {
                hideBottomSheet()
                getLibraryFragment()?.onDeleteEntitlementViewClicked(issueItem)
            }
            R.id.bottom_sheet_item_download -> {
                hideBottomSheet()
                getLibraryFragment()?.onDownloadEntitlementViewClicked(issueItem)
            }
            R.id.bottom_sheet_item_remove -> {
                hideBottomSheet()
                getLibraryFragment()?.onRemoveEntitlementViewClicked(issueItem)
            }
            else -> hideBottomSheet()
        }
    }

    /**
     * Reacts only to the archive element, passing its enabled state to the library and then
     * closing the sheet.
     */
    override fun onElementEnabled(
        elementId: Int,
        issueItem: IssueItem,
        enabled: Boolean
    ) {
        if (R.id.bottom_sheet_item_archive == elementId) {
            (getFragment(FragmentKey.LibraryKey) as? LibraryFragment)?.onArchiveEntitlementViewClicked(
                issueItem,
                enabled
            )
            hideBottomSheet()
        }
    }

    /**
     * Hides the cover as well as the sheet, so onBackPressed and the cover tap leave no dim layer
     * behind.
     */
    override fun hideBottomSheet() {
        val bottomSheet = homeActivity.llCoverForBottomSheet
        bottomSheet.hideView()
        bottomSheetManager?.hideBottomSheet()
    }

    /**
     * Runs the action at once when the adapter is complete. Otherwise it waits until the adapter's
     * count equals the number of tab keys. For example, tapping read and then search before
     * rendering finishes shows only search, because the second wait unregisters the first.
     */
    private fun doOnAdapterCompletedRenderingFragments(onFragmentsRendered: () -> Unit) {
        adapter?.let { adapter ->
            when {
                !adapter.isCompleted() -> {
                    adapterDataSetObserver?.let { adapter.unregisterDataSetObserver(it) }
                    adapterDataSetObserver = object : DataSetObserver() {
                        override fun onChanged() {
                            super.onChanged()
                            if (this@HomeActivity.adapter?.count == fragmentKeys.size) {
                                adapter.unregisterDataSetObserver(this)
                                // The identity check stops a finished observer from clearing a
                                // newer one that has since replaced it.
                                if (adapterDataSetObserver === this) adapterDataSetObserver = null
                                onFragmentsRendered()
                            }
                        }
                    }
                    adapterDataSetObserver?.let { adapter.registerDataSetObserver(it) }
                }
                else -> onFragmentsRendered()
            }
        }
    }
}
