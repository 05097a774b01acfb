/*
 * Shows categories in a grid with pull-to-refresh, loading them through the injected presenter,
 * which answers through the CategoriesView callbacks. onCreate must inject before onViewCreated
 * reads presenter; onViewCreated then builds the grid and starts the first load. Every load,
 * whether from a swipe, a retry button or a regained connection, goes through loadCategories,
 * which clears the error view first. Failures and empty lists show a full error view when the grid
 * has no children, and otherwise a snackbar with a retry action.
 */
package app.categories.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsTracker
import app.category.adapter.CategoryAdapter
import app.di.factory.CategoriesModule
import app.di.factory.FragmentModule
import app.di.purchaseconfirmation.CategoriesComponent
import app.fragment.base.BaseFragment
import app.payment.presenter.CategoriesPresenter
import app.ui.binding.FragmentCategoriesBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.baseapplication.common.presentation.common.view.custom.NpaGridLayoutManager
import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.calnovo.common.presentation.view.SpacingItemDecoration
import javax.inject.Inject

class CategoriesFragment : BaseFragment<FragmentCategoriesBinding>(), CategoriesView, HomeService {
    @Inject
    lateinit var injectedPresenter: CategoriesPresenter
    /**
     * Copy of the last non-empty list given to showCategories; the adapter receives the incoming
     * list itself.
     */
    private val categoriesDataSet = ArrayList<CategoryEntity>()
    /**
     * Stays null if setAdapters ran without an activity; every use goes through ?., so data sent
     * before then is dropped.
     */
    private var categoriesAdapter: CategoryAdapter? = null
    private var categoriesItem: MenuItem? = null

    override val presenter: CategoriesPresenter
        get() = injectedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // Must run before onViewCreated reads presenter, or the lateinit field throws
       // UninitializedPropertyAccessException.
       initializeInjector()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayoutCategories.setColorSchemeResources(R.color.colorAccent)
        binding.swipeRefreshLayoutCategories.setOnRefreshListener { loadCategories() }
        // The adapter is set up before the first load so that showCategories has an adapter to
        // receive the results.
        setAdapters()
        loadCategories()
    }

    private fun initializeInjector() {
        // The component gets the application component and modules built around this fragment,
        // then fills injectedPresenter.
        CategoriesComponent
                .builder()
                .applicationComponent(applicationComponent)
                .fragmentModule(FragmentModule(this))
                .categoriesModule(CategoriesModule(this))
                .build()
                .inject(this)
    }

    private fun setAdapters() {
        val activity = activity
        // The column count comes from an integer resource, so resource qualifiers can change it
        // per configuration.
        val columns = resources.getInteger(R.integer.categories_columns)
        val layoutManager = NpaGridLayoutManager(activity, columns)
        binding.categoriesRecyclerView.layoutManager = layoutManager

        // With no activity, neither the spacing nor the adapter is added, and categoriesAdapter
        // stays null.
        activity?.let {
            binding.categoriesRecyclerView.addItemDecoration(SpacingItemDecoration(it, com.calnovo.sdk.R.dimen.grid_item_margin))
            // A click is passed to the presenter first, then logged with the category id as a
            // string attribute, so id 7 is sent as "7".
            categoriesAdapter = CategoryAdapter(it) { view, item ->
                presenter.clickOnCategoryItem(view, item.id, item.name)
                val attributes = HashMap<String, String>()
                attributes[getString(com.calnovo.sdk.R.string.an_param_category_id)] = item.id.toString()
                AnalyticsTracker.trackEvent(getString(R.string.an_click_category_card), attributes)
            }
            binding.categoriesRecyclerView.adapter = categoriesAdapter
        }
    }

    private fun loadCategories() {
        // Clears any earlier error before the request, so a retry does not leave the old error on
        // screen.
        hideErrorView()
        presenter.loadCategories()
    }

    override fun showLoadingCategories() {
        // A callback that arrives after the view is gone finds unsafeBinding null and does
        // nothing.
        unsafeBinding?.let {
            it.swipeRefreshLayoutCategories?.apply {
                if (!isRefreshing) {
                    isRefreshing = true
                }
            }
        }
    }

    override fun showCategories(categories: List<CategoryEntity>) {
        hideErrorView()
        // An empty list is handled as an unexpected error, and the items already in the adapter
        // stay as they are.
        if (categories.isEmpty()) {
            onUnexpectedCategoriesError()
        } else {
            categoriesDataSet.clear()
            categoriesDataSet.addAll(categories)
            categoriesItem?.isVisible = false
            categoriesAdapter?.setDataSet(categories)
            // Replays the RecyclerView's layout animation for the new items on its next layout.
            binding.categoriesRecyclerView.scheduleLayoutAnimation()
        }
    }

    override fun hideLoadingCategories() {
        unsafeBinding?.let {
            it.swipeRefreshLayoutCategories?.apply {
                if (isRefreshing) {
                    isRefreshing = false
                }
            }
        }
    }

    override fun onNetworkCategoriesError() {
        // Without isAdded, getString and the error views would run on a fragment that has no
        // context.
        if (isAdded) {
            // No visible children means there is nothing to keep, so a full error view with retry
            // replaces the grid; otherwise the list stays and a snackbar offers retry.
            if (binding.categoriesRecyclerView.childCount == 0) {
                showNetworkErrorView(View.OnClickListener {
                  loadCategories()
                })
            } else {
                showSnackbar(getString(R.string.network_error), getString(R.string.retry), View.OnClickListener {
                    loadCategories()
                })
            }
        }
    }

    override fun onUnexpectedCategoriesError() {
        if (isAdded) {
            // Uses the same choice as the network error: a full view when the grid is empty, and a
            // snackbar otherwise.
            if (binding.categoriesRecyclerView.childCount == 0) {
                showUnexpectedErrorView(View.OnClickListener {
                    loadCategories()
                })
            } else {
                showSnackbar(getString(R.string.unexpected_error), getString(R.string.retry), View.OnClickListener {
                    loadCategories()
                })
            }
        }
    }

    //This method is fired when the current fragment has internet connection
    override fun onConnectionAvailable(){
        loadCategories()
    }

    //This method is fired when the current fragment has not internet connection
    fun onConnectionLost() {

    }

    /**
     * The setter ignores its value; the view is always read from the error stub in the binding.
     */
    override var errorView: View?
        get() = binding.viewstubErrorView.errorView
        set(v) { }
    /**
     * Adds exactly one binding, inflated with the given parent and attach flag, to the list it
     * receives.
     */
    override fun attachBinding(
            bindings: MutableList<FragmentCategoriesBinding>,
            layoutInflater: LayoutInflater,
            parent: ViewGroup?,
            root: Boolean
    ) {
        bindings.add(FragmentCategoriesBinding.inflate(layoutInflater, parent, root))
    }
}
