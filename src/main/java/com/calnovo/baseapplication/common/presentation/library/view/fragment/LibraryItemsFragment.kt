/*
 * Shows one library tab as a grid RecyclerView and passes item clicks, bulk actions, refreshes and
 * retries to listeners that the host sets through the setters and, for the bottom sheet, the
 * attached context. The adapter is created the first time a view is built and kept in a field, so
 * later views reuse the same adapter. Errors or a clear that arrive before the fragment is added
 * or the adapter exists are saved in status, and onViewCreated replays them through render. Item
 * data comes in only through setDataSet, which replaces the adapter's list.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.FragmentLibraryItemsBinding
import app.library.callback.BottomSheetView
import app.library.model.IssueItem
import app.core.base.presentation.library.model.items.LibraryItem
import app.ui.library.model.LibraryListEntry
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.fragment.base.BaseFragment
import app.core.shared.presentation.extensions.applyDefaults
import app.resources.hide
import app.core.shared.presentation.extensions.hideShimmer
import app.core.shared.presentation.extensions.refreshLayout
import app.core.shared.presentation.extensions.shimmerLibrary
import app.resources.show
import com.calnovo.core.presentation.mvp.contract.MvpView
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.common.view.SelectAllView
import com.calnovo.baseapplication.common.presentation.library.view.EmptyLibraryCheck
import com.calnovo.baseapplication.common.presentation.library.view.LibraryItemsListener
import com.calnovo.baseapplication.common.presentation.library.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.library.view.adapter.LibraryAdapter
import com.calnovo.baseapplication.common.presentation.library.view.adapter.LibraryItemListener
import com.calnovo.baseapplication.common.presentation.library.view.adapter.LibraryViewType
import com.calnovo.baseapplication.common.presentation.library.view.adapter.PublicationItemClickListener
import com.calnovo.common.presentation.view.SpacingItemDecoration

class LibraryItemsFragment :
    BaseFragment<FragmentLibraryItemsBinding>(),
    SelectAllView.OnSelectAllListener,
    LibraryActionModeCallback.LibraryActionModeListener,
    LibraryItemListener,
    PublicationItemClickListener,
    EmptyLibraryCheck {

    private var libraryActionModeListener: LibraryActionModeCallback.LibraryActionModeListener? = null
    private var libraryListener: LibraryItemsListener? = null
    private lateinit var libraryAdapter: LibraryAdapter
    private var bottomSheetListener: BottomSheetView? = null
    /**
     * Holds at most one pending state for render to replay. It starts as Loading(true), so the
     * first view shows the shimmer placeholder.
     */
    private var status: LibraryViewState? = LibraryViewState.Loading(true)

    /**
     * Read from the arguments on first access only, so the fragment must be created with
     * LIBRARY_TAB_ID_EXTRA set; a missing value makes the cast fail on that first access.
     */
    val libraryTabId: LibraryTabId by lazy {
        arguments?.get("LIBRARY_TAB_ID_EXTRA") as LibraryTabId
    }

    /**
     * Can be set before the view exists. The adapter is updated only if it has been built, and
     * setRecyclerViewColumnCount does the same check, so an early set just changes the type that
     * initializeAdapter will pick later.
     */
    var isGroupingByPublication = false
        set(value) {
            field = value
            if (::libraryAdapter.isInitialized) {
                libraryAdapter.libraryViewType = getViewType()
            }
            setRecyclerViewColumnCount()
        }

    /**
     * The tab and the grouping flag choose among four row types. For example, BOOKMARKS with
     * grouping gives VIEW_TYPE_PUBLICATION_BOOKMARKS, while any other tab without grouping gives
     * VIEW_TYPE_SINGLE_ISSUE.
     */
    private fun getViewType() =
        when (libraryTabId) {
            LibraryTabId.BOOKMARKS ->
                if (isGroupingByPublication) LibraryViewType.VIEW_TYPE_PUBLICATION_BOOKMARKS
                else LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK
            else ->
                if (isGroupingByPublication) LibraryViewType.VIEW_TYPE_PUBLICATION_ISSUES
                else LibraryViewType.VIEW_TYPE_SINGLE_ISSUE
        }

    // The error view always comes from the binding, so assigned values are ignored
    override var errorView: View?
        get() = unsafeBinding?.viewstubErrorView?.errorView
        set(value) {
        }

    override val presenter: MvpView? = null

    private fun hideBottomSheet() {
        bottomSheetListener?.hideBottomSheet()
    }

    private fun initRecyclerView() {
        // The adapter lives on the fragment rather than on the view, so a rebuilt view reuses it
        // and keeps its list and bulk mode.
        if (!::libraryAdapter.isInitialized) {
            initializeAdapter(requireContext())
        }
        withBinding {
            recyclerView.adapter = libraryAdapter
            // A zero change duration stops changed rows from cross-fading when the list is
            // resubmitted.
            recyclerView.itemAnimator?.changeDuration = 0

            recyclerView.show()
            recyclerView.setHasFixedSize(true)

            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    com.calnovo.sdk.R.dimen.grid_item_margin
                )
            )
            // The grid's span count comes from the adapter, which is why the adapter must be
            // assigned first.
            setRecyclerViewColumnCount()
            recyclerView.applyDefaults()
        }
    }

    private fun initializeAdapter(context: Context) {
        libraryAdapter = LibraryAdapter(context, getViewType())
        libraryAdapter.singleListener = this
        libraryAdapter.publicationListenerLibrary = this
    }

    /**
     * Retry buttons and swipe-to-refresh call this without an argument, so they do not show the
     * shimmer; swipe-to-refresh relies on its own spinner.
     */
    private fun refreshList(showLoading: Boolean = false) {
        showLoading(showLoading)
        hideEmptyView()
        libraryListener?.fetchItems()
    }

    /**
     * The state is cleared before it is handled, so each saved state runs once. Error maps
     * DialogState as follows: Hidden goes to the unexpected-error path, Shown to the network-error
     * path, and Pending to clear. Any other state is left in place.
     */
    private fun render() {
        status?.let { viewState ->
            when (viewState) {
                is LibraryViewState.Loading -> {
                    status = null
                    showLoading(viewState.showLoading)
                }

                is LibraryViewState.Error -> {
                    status = null
                    hideLoading()
                    when (viewState.errorType) {
                        DialogState.Hidden -> onUnexpectedError()
                        DialogState.Shown -> onNetworkError()
                        DialogState.Pending -> clear()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun setRecyclerViewColumnCount() {
        if (::libraryAdapter.isInitialized) {
            // A new GridLayoutManager is set on each call so that a changed span count from the
            // adapter takes effect.
            binding.recyclerView.layoutManager =
                GridLayoutManager(
                    context,
                    libraryAdapter.shimmerSpanCount
                )
            binding.recyclerView.refreshLayout()
        }
    }

    /**
     * Before the adapter exists there is nothing to empty. Saving Error(Pending) makes render call
     * clear again after onViewCreated has built the adapter.
     */
    fun clear() {
        if (::libraryAdapter.isInitialized) {
            libraryAdapter.submitList(listOf())
        } else {
            status = LibraryViewState.Error(DialogState.Pending)
        }
    }

    override fun attachBinding(
        list: MutableList<FragmentLibraryItemsBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list.add(
            FragmentLibraryItemsBinding.inflate(layoutInflater, container, attachToRoot)
        )
    }

    fun hideEmptyView() {
        unsafeBinding?.recyclerView?.let { it.show() }
        unsafeBinding?.viewstubEmptyLibrary?.viewEmptyLibraryId?.let { it.hide() }
    }

    fun hideLoading() {
        unsafeBinding?.swipeRefreshLayout?.isRefreshing = false
        unsafeBinding?.recyclerView?.let { it.hideShimmer() }
    }

    /**
     * Needs the adapter to be built, because reading an uninitialised lateinit property throws.
     */
    override fun isEmptyLibrary(): Boolean {
        return libraryAdapter.itemCount == 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The bottom sheet can only be driven by a host context that implements BottomSheetView;
        // otherwise the sheet calls do nothing.
        if (context is BottomSheetView) {
            bottomSheetListener = context
        }
    }

    /**
     * Each bulk action is passed on to the listener given to setLibraryBulkActionsListener, and is
     * dropped while none is set.
     */
    override fun onBulkArchivedClicked() {
        libraryActionModeListener?.onBulkArchivedClicked()
    }

    override fun onBulkDeleteClicked() {
        libraryActionModeListener?.onBulkDeleteClicked()
    }

    override fun onBulkDownloadClicked() {
        libraryActionModeListener?.onBulkDownloadClicked()
    }

    override fun onBulkUnArchivedClicked() {
        libraryActionModeListener?.onBulkUnArchivedClicked()
    }

    override fun onClickLibraryView(libraryItem: LibraryItem) {
        hideBottomSheet()
        libraryListener?.onClickItem(libraryItem)
    }

    override fun onClickMoreOptions(libraryItem: LibraryItem) {
        // The keyboard is closed before the sheet opens. Only IssueItem rows open the sheet; other
        // items just close the keyboard.
        context?.let { c -> view?.let { PriceFormatter.closeKeyBoard(c, it) } }
        if (libraryItem is IssueItem) {
            bottomSheetListener?.setupBottomSheetElements(libraryItem)
        }
    }

    override fun onDestroyActionMode() {
        libraryActionModeListener?.onDestroyActionMode()
    }

    /**
     * A long press turns on bulk mode and then acts as a normal click, so the pressed item is also
     * handed to onClickItem.
     */
    override fun onLongClickLibraryView(libraryItem: LibraryItem) {
        libraryListener?.toggleBulkMode(true, false)
        libraryAdapter.isInBulkMode = true
        onClickLibraryView(libraryItem)
    }

    /**
     * When the fragment is added, an empty list gets a full-screen error with a retry, and a
     * filled list keeps its rows and gets a snackbar instead. When it is not added, Error(Shown)
     * is saved so render shows this later.
     */
    fun onNetworkError() {
        if (isAdded) {
            if (isEmptyLibrary()) {
                showNetworkErrorView(View.OnClickListener { refreshList() })
            } else {
                libraryListener?.showMyLibrarySnackBar(
                    myMessage = getString(R.string.network_error),
                    myActionText = getString(R.string.retry),
                    myAction = { refreshList() }
                )
            }
            hideEmptyView()
        } else {
            status = LibraryViewState.Error(DialogState.Shown)
        }
    }

    override fun onPublicationItemClicked(pubId: Int, publicationName: String) {
        bottomSheetListener?.hideBottomSheet()
        libraryListener?.onPublicationClicked(pubId, publicationName)
    }

    override fun onSelectAllChanged(isSelected: Boolean) {
    }

    override fun onStop() {
        hideBottomSheet()
        super.onStop()
    }

    override fun onStopDownloadingContent(libraryItem: LibraryItem) {
        if (libraryItem is IssueItem) {
            libraryListener?.onCancelDownloadingIssue(libraryItem)
        }
    }

    /**
     * Same flow as onNetworkError but with the unexpected-error text; when not added,
     * Error(Hidden) is saved for render.
     */
    fun onUnexpectedError() {
        if (isAdded) {
            if (isEmptyLibrary()) {
                showUnexpectedErrorView(View.OnClickListener { refreshList() })
            } else {
                libraryListener?.showMyLibrarySnackBar(
                    myMessage = getString(R.string.unexpected_error),
                    myActionText = getString(R.string.retry),
                    myAction = { refreshList() }
                )
            }
            hideEmptyView()
        } else {
            status = LibraryViewState.Error(DialogState.Hidden)
        }
    }

    /**
     * The order matters: render runs last because its error paths call isEmptyLibrary and clear,
     * which need the adapter that initRecyclerView has just built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toggleSwipeToRefresh(true)
        initRecyclerView()
        render()
    }

    /**
     * A null list is ignored. A list that arrives before the adapter exists is dropped rather than
     * stored.
     */
    fun setDataSet(dataSet: List<LibraryListEntry>?) {
        dataSet?.let {
            if (::libraryAdapter.isInitialized) {
                libraryAdapter.submitList(it)
                unsafeBinding?.recyclerView?.refreshLayout()
            }
        }
    }

    fun setLibraryBulkActionsListener(libraryBulkActionsListener: LibraryActionModeCallback.LibraryActionModeListener) {
        libraryActionModeListener = libraryBulkActionsListener
    }

    fun setLibraryIssuesListener(libraryListener: LibraryItemsListener) {
        this.libraryListener = libraryListener
    }

    /**
     * Replaces the list with a placeholder. startPostponedEnterTransition releases any postponed
     * enter transition so the placeholder appears.
     */
    fun showEmptyView(
        title: String,
        message: String? = null,
        iconResId: Int,
        showShopButton: Boolean = false
    ) {
        hideErrorView()

        unsafeBinding?.apply {
            recyclerView.hide()
            startPostponedEnterTransition()

            viewstubEmptyLibrary.viewEmptyLibraryId.visibility = View.VISIBLE
            viewstubEmptyLibrary.ivEmptyLibrary.setImageResource(iconResId)
            viewstubEmptyLibrary.tvTitle.text = title
            // A null message hides the message text instead of leaving old text visible.
            message?.let { message ->
                viewstubEmptyLibrary.tvMessage.text = message
                viewstubEmptyLibrary.tvMessage.show()
            } ?: viewstubEmptyLibrary.tvMessage.hide()
            // The shop button is hidden by default, and its click goes to goBackToShop on the
            // listener.
            viewstubEmptyLibrary.buttonCtaEmptyLibrary.visibility =
                if (showShopButton) View.VISIBLE else View.GONE
            viewstubEmptyLibrary.buttonCtaEmptyLibrary.setOnClickListener {
                libraryListener?.goBackToShop()
            }
        }
    }

    /**
     * Passing false does nothing here; the shimmer and spinner are removed by hideLoading.
     */
    fun showLoading(isShowing: Boolean) {
        unsafeBinding?.recyclerView?.let {
            if (isShowing) {
                it.shimmerLibrary()
                hideEmptyView()
                hideErrorView()
            }
        }
    }

    /**
     * Needs the adapter to be built. Every row is rebound so each one redraws for the new bulk
     * mode.
     */
    fun toggleEditMode(isEnabled: Boolean) {
        libraryAdapter.isInBulkMode = isEnabled
        libraryAdapter.notifyDataSetChanged()
    }

    /**
     * Disabling installs a do-nothing listener rather than leaving the refresh listener from an
     * earlier call in place.
     */
    fun toggleSwipeToRefresh(enabled: Boolean) {
        unsafeBinding?.swipeRefreshLayout?.apply {
            setColorSchemeResources(R.color.colorAccent)
            if (enabled) {
                setOnRefreshListener { refreshList() }
            } else {
                setOnRefreshListener(RefreshNoOpListener)
            }
            this.isEnabled = enabled
        }
    }

    companion object {
        /**
         * A single shared listener that ignores refresh events.
         */
        private object RefreshNoOpListener : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // No op
            }
        }
    }
}
