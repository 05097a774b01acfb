/*
 * Runs the search screen, where the host activity's toolbar SearchView drives one container that
 * shows a categories child fragment, a search results child fragment, or an empty-state view. The
 * presenter is injected while the binding is inflated, and it picks the first view through the
 * SearchScreen callbacks. Which view is showing, the query text, the categories flag and both
 * child fragments are saved to the bundle and restored in onActivityCreated. Connection events are
 * passed on to the children, and one shared Runnable hides the keyboard after clearSearchFocus.
 */
@file:JvmName("SearchFragmentFactory")

package app.payment.presenter.injection

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat

import app.di.factory.SearchModule
import app.di.purchaseconfirmation.SearchComponent
import app.categories.view.CategoriesFragment
import app.categories.view.newInstanceOfCategoriesFragment
import app.payment.presenter.SearchCategoriesPresenter
import app.payment.presenter.injection.generic.ItemView
import app.payment.presenter.injection.generic.newInstanceOfSearchResultsFragment
import app.library.callback.SearchFragmentListener
import app.fragment.base.BaseFragment
import app.ui.binding.FragmentSearchContainerBinding
import app.resources.hide
import app.resources.show
import app.analytics.AnalyticsTracker
import app.extensions.putFragmentSafe
import com.calnovo.baseapplication.common.presentation.base.extension.remove
import app.base.shared.common.presentation.core.extensions.replace

import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.calnovo.common.presentation.view.CalnovoToolbar

import javax.inject.Inject

class SearchFragment : BaseFragment<FragmentSearchContainerBinding>(), SearchScreen, HomeService {
    private var listener: SearchFragmentListener? = null

    @Inject lateinit var injectedPresenter: SearchCategoriesPresenter

    /**
     * The categories fragment is kept and reused across switches, while the results reference is
     * set to null whenever categories or the empty view take over, so the next search builds a new
     * one.
     */
    private var categoriesFragment: CategoriesFragment? = null
    private var searchResultsFragment: ItemView? = null
    /**
     * Set true by showCategories and false by showEmptyView; when restoring, a true value creates
     * a categories fragment if none was saved.
     */
    private var shouldShowCategories: Boolean = false

    override fun attachBinding(
        bindings: MutableList<FragmentSearchContainerBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) {
        // Injection runs before inflation, so the presenter is ready by onActivityCreated, which
        // calls it on a fresh start.
        initializeInjector()
        bindings.add(FragmentSearchContainerBinding.inflate(inflater, container, attachToParent))
    }

    fun initializeInjector() {
        SearchComponent.builder()
            .applicationComponent(applicationComponent)
            .searchModule(SearchModule(this))
            .build()
            .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        configureSearchView()

        if (savedInstanceState != null) {
            // onSaveInstanceState always writes this key, so a bundle saved by this fragment
            // carries it.
            shouldShowCategories = savedInstanceState[KEY_SHOW_CATEGORIES] as Boolean
            restoreShowingFragment(savedInstanceState)
        } else {
            // With no saved state, the presenter chooses the first view to show.
            presenter.shouldShowCategories(true)
        }

        listener?.onSearchFragmentLoaded()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Categories are reloaded only for a RESULT_OK answer to request code 1012, and only when
        // a categories fragment exists.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 1012) {
            if (categoriesFragment != null) {
                categoriesFragment!!.injectedPresenter?.loadCategories()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a host listening for the search screen (the home activity) is kept as the listener.
        // Under any other host the listener stays null and onSearchFragmentLoaded is not called.
        if (context is SearchFragmentListener) {
            listener = context
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Drops a keyboard-hiding Runnable that clearSearchFocus posted on the focused view and
        // that has not run yet.
        activity
            ?.currentFocus
            ?.removeCallbacks(runnable)
    }

    override fun onConnectionAvailable() {
        // Forwarded only to children that are currently added, while onConnectionLost below
        // forwards to any non-null child, added or not.
        if (categoriesFragment != null && categoriesFragment!!.isAdded) {
            categoriesFragment!!.onConnectionAvailable()
        }
        if (searchResultsFragment != null && searchResultsFragment!!.isAdded) {
            searchResultsFragment!!.onConnectionAvailable()
        }
    }

    fun onConnectionLost() {
        categoriesFragment?.onConnectionLost()
        searchResultsFragment?.onConnectionLost()
    }

    override fun onDestroy() {
        // References are cleared before super.onDestroy, so nothing after this reuses these child
        // instances.
        categoriesFragment = null
        searchResultsFragment = null

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The visible child decides the tag restored later: a visible categories fragment saves
        // its class name, and if neither child is visible, for example while the empty view shows,
        // EMPTY_VIEW_NAME is saved.
        val showingFragment = when {
            categoriesFragment?.isVisible == true -> CategoriesFragment::class.java.name
            searchResultsFragment?.isVisible == true -> ItemView::class.java.name
            else -> EMPTY_VIEW_NAME
        }

        outState.putString(KEY_SHOWING_FRAGMENT, showingFragment)
        // Falls back to an empty string when the activity or its SearchView is absent.
        outState.putString(
            KEY_SEARCH_QUERY,
            activity?.findViewById<SearchView>(R.id.top_searchview)
                ?.query?.toString() ?: ""
        )
        outState.putBoolean(KEY_SHOW_CATEGORIES, shouldShowCategories)

        childFragmentManager.apply {
            // Both children are saved under keys that restoreShowingFragment reads back with
            // getFragment.
            putFragmentSafe(outState, KEY_RESULTS, searchResultsFragment)
            putFragmentSafe(outState, KEY_CATEGORIES, categoriesFragment)
        }
    }

    fun performSearch(query: String?) {
        hideEmptyView()
        hideErrorView()
        clearSnackBar()
        clearSearchFocus()

        // The views are cleared and the focus dropped for every call, but only a query of at least
        // two characters is shown: "a" stops here, while "ab" is set into the field without
        // submitting it (false) and opens results.
        if (query != null && query.length >= SEARCH_MINIMUM_SEARCH_CHARS) {
            activity?.findViewById<SearchView>(R.id.top_searchview)?.setQuery(query, false)
            showSearchResultsFragment(query)
        }
    }

    override fun showCategories(clearFocus: Boolean) {
        shouldShowCategories = true
        showCategoriesFragment(clearFocus)
    }

    override fun showEmptyView() {
        shouldShowCategories = false

        // The empty state reuses the error view's layout with search texts and image, hides its
        // call-to-action button, and first removes any results fragment.
        withBinding {
            with(viewstubEmptyView) {
                emptyStateViewCtaB.hide()

                emptyStateViewTitleTv.text = getString(R.string.search_title)
                emptyStateViewMessageTv.text = getString(R.string.search_message)
                emptyStateViewImageIv.setImageResource(R.drawable.empty_state_search)

                hideSearchResultFragment()
                errorView.show()
            }
        }
    }

    private fun clearSearchFocus() {
        withBinding {
            // Moving focus to the container takes it off the SearchView, and the Runnable then
            // hides the keyboard 50 ms later, posted on whatever view holds focus; if no view is
            // focused, nothing is posted.
            searchFragmentContainer.requestFocus()
        }

        activity
            ?.currentFocus
            ?.postDelayed(runnable, 50)
    }

    /**
     * The params are ignored, so every call tracks the same screen name and query label.
     */
    override fun trackScreen(vararg params: String) {
        AnalyticsTracker.trackScreen(
            getString(R.string.an_search),
            getString(R.string.an_search_query)
        )
    }

    private fun clearSearchText() {
        activity?.findViewById<SearchView>(R.id.top_searchview)?.setQuery("", false)
    }

    private fun configureSearchView() {
        activity?.apply {
            findViewById<CalnovoToolbar>(R.id.toolbar)?.run {
                findViewById<SearchView>(R.id.top_searchview)?.run {
                    val manager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
                    // Binds the field to the searchable configuration registered for the host
                    // activity's component.
                    setSearchableInfo(manager.getSearchableInfo(componentName))
                    // The widest maxWidth lets the field fill the toolbar, and the iconified
                    // settings keep it expanded instead of collapsing to an icon.
                    maxWidth = Integer.MAX_VALUE
                    isIconified = false
                    setIconifiedByDefault(false)
                    isFocusable = false

                    // search_src_text, search_mag_icon and search_close_btn are the SearchView's
                    // inner text field, magnifier icon and clear button.
                    with(findViewById<EditText>(R.id.search_src_text)!!) {
                        setTextColor(ContextCompat.getColor(this@apply, R.color.label))
                        setHintTextColor(ContextCompat.getColor(this@apply, R.color.tertiary_label))
                        setHint(R.string.a11y_search_hint)

                        when {
                            // From API 29 the cursor drawable can be set through a public method.
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ->
                                setTextCursorDrawable(R.drawable.cursor)
                            else -> {
                                // Older platforms only allow changing the cursor drawable through reflection
                                TextView::class.java.getDeclaredField("mCursorDrawableRes").run {
                                    // The field is private, so access must be allowed before it is
                                    // written.
                                    isAccessible = true
                                    set(this@with, R.drawable.cursor)
                                }
                            }
                        }
                    }

                    findViewById<ImageView>(R.id.search_mag_icon)!!
                        .setColorFilter(
                            ContextCompat.getColor(this@apply, R.color.label),
                            PorterDuff.Mode.SRC_ATOP
                        )

                    with(findViewById<ImageView>(R.id.search_close_btn)!!) {
                        setColorFilter(
                                ContextCompat.getColor(this@apply, R.color.high_emphasis),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        contentDescription = context.getString(R.string.a11y_search_clear_button)
                    }

                    // The screen opens with an empty, unfocused field and no keyboard; a saved
                    // query reaches the results fragment from the bundle instead.
                    clearSearchFocus()
                    clearSearchText()
                }
            }

            findViewById<CalnovoToolbar>(R.id.toolbar)
                ?.findViewById<ImageButton>(R.id.toolbar_action_back)
                ?.run {
                    setOnClickListener {
                            // The toolbar back button returns to categories through the presenter
                            // and resets the search field.
                            presenter.shouldShowCategories(true)
                            clearSearchFocus()
                            clearSearchText()
                        }
                    setColorFilter(
                        ContextCompat.getColor(this@apply, R.color.label),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
        }
    }

    private fun hideEmptyView() {
        withBinding { viewstubEmptyView.errorView.hide() }
    }

    private fun hideSearchResultFragment() {
        clearSearchFocus()
        clearSearchText()

        childFragmentManager.remove(searchResultsFragment)
        // Clearing the reference makes the next showSearchResultsFragment create a new instance
        // for its query.
        searchResultsFragment = null

        // The options menu is enabled only while search results are shown.
        setHasOptionsMenu(false)
    }

    private fun restoreShowingFragment(savedInstanceState: Bundle) {
        categoriesFragment =
            childFragmentManager.getFragment(savedInstanceState, KEY_CATEGORIES) as CategoriesFragment?
        searchResultsFragment =
            childFragmentManager.getFragment(savedInstanceState, KEY_RESULTS) as ItemView?

        if (shouldShowCategories && categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }

        // A tag matching none of these branches shows nothing; the results branch reopens results
        // with the saved query.
        when (savedInstanceState[KEY_SHOWING_FRAGMENT]) {
            CategoriesFragment::class.java.name -> showCategoriesFragment(true)
            ItemView::class.java.name ->
                showSearchResultsFragment(savedInstanceState[KEY_SEARCH_QUERY] as String)
            EMPTY_VIEW_NAME -> showEmptyView()
        }
    }

    private fun showCategoriesFragment(clearFocus: Boolean) {
        if (clearFocus) {
            clearSearchFocus()
        }
        clearSearchText()

        // Categories and results share one container, so the results reference is dropped before
        // categories are placed there.
        searchResultsFragment = null

        if (categoriesFragment == null) {
            categoriesFragment = newInstanceOfCategoriesFragment()
        }

        childFragmentManager.replace(R.id.search_fragment_container, categoriesFragment)

        setHasOptionsMenu(false)
    }

    private fun showSearchResultsFragment(query: String) {
        // A new fragment gets the query at creation, while an existing one either searches at once
        // when visible or, when not visible, is only given the new query.
        if (searchResultsFragment == null) {
            searchResultsFragment = newInstanceOfSearchResultsFragment(query)
        }

        searchResultsFragment?.run {
            when {
                isVisible -> performSearch(query)
                else -> updateSearchQuery(query)
            }
        }

        childFragmentManager.replace(R.id.search_fragment_container, searchResultsFragment)

        setHasOptionsMenu(true)
    }

    // Hides the soft keyboard of the currently focused view
    private val runnable = Runnable {
        activity?.run {
            if (currentFocus != null) {
                (this@run.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
        }
    }

    /**
     * Reading this before injection throws, because injectedPresenter is lateinit.
     */
    override val presenter: SearchCategoriesPresenter
        get() = injectedPresenter
}

fun newInstanceOfSearchFragment() = SearchFragment()
/**
 * Shortest query length that performSearch passes on to the results fragment.
 */
const val SEARCH_MINIMUM_SEARCH_CHARS = 2
/**
 * Bundle keys shared by onSaveInstanceState and the restore path; EMPTY_VIEW_NAME is the tag for
 * the empty view.
 */
private const val KEY_SHOWING_FRAGMENT: String = "showing_fragment"
private const val KEY_SEARCH_QUERY = "search_query"
private const val KEY_RESULTS = "results_fragment"
private const val KEY_CATEGORIES = "categories_fragment"
private const val KEY_SHOW_CATEGORIES = "show_categories"
private const val EMPTY_VIEW_NAME = "empty_view"
