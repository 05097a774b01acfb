/*
 * Hosts a tabbed pager of library lists and acts as the view for LibraryPresenter. User actions
 * such as item clicks, menu choices, bulk-mode actions and dialog buttons go to the presenter,
 * which calls back through render and the show, hide and notify methods to update the child tab
 * fragments. The tab fragments are looked up by LibraryTabId through the pager adapter on every
 * access. Setup that needs them waits in doOnAdapterCompletedRenderingFragments until the adapter
 * holds one fragment per tab key. Confirmation dialogs are built lazily, reused, and given fresh
 * button handlers each time they are shown. Visible dialogs are dismissed and flagged in onPause,
 * and the saved-state methods carry those flags, the pending issue, the search query, the
 * selection and the pager position across recreation.
 */
package com.calnovo.baseapplication.common.presentation.library.view.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.DataSetObserver
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import app.core.base.common.presentation.library.model.BookmarkItem
import androidx.core.content.ContextCompat
import app.library.model.IssueItem
import app.core.base.presentation.library.model.items.LibraryItem
import app.core.base.presentation.library.model.items.LibrarySortType
import app.di.purchaseconfirmation.LibraryFragmentComponent
import app.di.factory.FragmentModule
import app.di.factory.LibraryModule
import app.mobile.core.common.presentation.notification.manager.PushNotificationManager
import app.fragment.base.BaseFragment
import app.ui.binding.FragmentLibraryBinding
import app.platform.shared.ui.dialogs.DialogUtils
import app.core.ui.extensions.view.disable
import app.resources.hide
import app.core.ui.extensions.view.isVisible
import app.core.ui.extensions.view.onPageSelected
import app.resources.show
import com.audiencemedia.app2189.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.calnovo.baseapplication.common.presentation.common.view.SelectAllView
import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueDialogListener
import com.calnovo.baseapplication.common.presentation.library.view.EmptyLibraryCheck
import com.calnovo.baseapplication.common.presentation.library.view.LibraryItemsListener
import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter
import com.calnovo.baseapplication.common.presentation.library.view.LibrarySortListener
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView
import com.calnovo.baseapplication.common.presentation.library.view.adapter.LibraryPagerAdapter
import com.calnovo.baseapplication.common.presentation.library.view.custom.LibraryActionModeCallback
import com.calnovo.baseapplication.common.presentation.library.view.custom.LibrarySortDialogFragment
import com.calnovo.baseapplication.common.presentation.library.view.event.LibraryItemsDeletedEvent
import com.calnovo.sdk.presentation.content.event.ExpiredIssuesDeletedEvent
import com.calnovo.sdk.presentation.reader.event.BookmarkEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

/**
 * Implements many listener interfaces itself, so child fragments, dialogs, the action mode, the
 * sort dialog and the search view all report straight back to this one object.
 */
class LibraryFragment : BaseFragment<FragmentLibraryBinding>(),
    LibraryView,
    SelectAllView.OnSelectAllListener,
    LibraryItemsListener,
    LibraryActionModeCallback.LibraryActionModeListener,
    ForbiddenDownloadDialog.ForbiddenDownloadDialogListener,
    IssueDialogListener,
    LibrarySearchViewActionsListener,
    DialogInterface.OnCancelListener,
    LibrarySortListener,
    HomeService {
    /**
     * The cancel and dismiss listeners below each clear one restore flag whenever their dialog is
     * cancelled or dismissed. onPause sets a flag only after its own dismiss() call on that
     * dialog.
     */
    inner class DeleteBookmarksCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreDeleteBookmarksDialog = false
        }
    }

    inner class DeleteBookmarksDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreDeleteBookmarksDialog = false
        }
    }

    inner class DeleteDialogCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreDeleteDialogState = false
        }
    }

    inner class DeleteDialogDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreDeleteDialogState = false
        }
    }

    inner class RemoveCheckoutCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreRemoveCheckoutDialogState = false
        }
    }

    inner class RemoveCheckoutDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreRemoveCheckoutDialogState = false
        }
    }

    inner class BulkDeleteDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(p0: DialogInterface) {
            restoreBulkDeleteDialog = false
        }
    }

    inner class BulkDeleteCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(p0: DialogInterface) {
            restoreBulkDeleteDialog = false
        }
    }

    /**
     * Resets search on click: an empty query goes to the presenter first, then the search view and
     * its menu item are collapsed, and the presenter is told search is off.
     */
    inner class SearchCollapseClickListener(
        private val searchView: SearchView,
        private val menu: Menu,
        private val searchMenuItem: MenuItem,
        private val filterMenuItem: MenuItem,
        private val editMenuItem: MenuItem
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            executeSearch("")
            searchView.onActionViewCollapsed()
            searchMenuItem.collapseActionView()
            presenter.toggleSearchAction(false)
        }
    }

    /**
     * Holds the bookmark list built when the dialog was set up, so confirming deletes exactly that
     * list, which is a separate list from the presenter's data set.
     */
    inner class DeleteBookmarksConfirmListener(
        private val bookmarks: List<BookmarkItem>
    ) : DialogInterface.OnClickListener {
        override fun onClick(alertDialog: DialogInterface?, position: Int) {
            presenter.deleteBookmarks(bookmarks)
        }
    }

    /**
     * The companion object doubles as a shared, stateless button listener. Calling cancel() makes
     * the dialog run its own cancel listener as well as its dismiss listener, so the matching
     * restore flag is cleared.
     */
    companion object DialogCancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(alertDialog: DialogInterface, position: Int) {
            alertDialog.cancel()
        }
    }

    /**
     * Backs the lazy bookmarkDeletionDialog and returns null when the fragment has no activity.
     * The lazy delegate keeps a null result, so every later call through ?. on that dialog does
     * nothing. Both callers replace the title, the message and all buttons before showing it.
     */
    inner class DeleteBookmarksDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(getString(R.string.delete_issues))
                    setMessage(getString(R.string.delete_issues_bookmark))
                    setOnDismissListener(DeleteBookmarksDismissListener())
                    setOnCancelListener(DeleteBookmarksCancelListener())
                }
                builder.create()
            }
        }
    }

    /**
     * Not cancelable by back or outside touch, so only its buttons close it. showBulkDeleteDialog
     * replaces the message and both buttons on every use.
     */
    inner class BulkDeleteDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(R.string.delete_issues)
                    setNegativeButton(R.string.cancel, null)
                    setCancelable(false)
                    setOnDismissListener(BulkDeleteDismissListener())
                    setOnCancelListener(BulkDeleteCancelListener())
                }
                builder.create()
            }
        }
    }

    /**
     * Shared by single-issue deletion (showDeleteDialogFor) and bookmark deletion
     * (showDeletionBookmarksDialog). Both rewrite the message and the positive button before
     * showing it.
     */
    inner class DeleteDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(R.string.my_library_issue_deletion_title)
                    setMessage(R.string.my_library_entitlement_deletion_confirmation)
                    setNegativeButton(R.string.cancel, null)
                    setOnDismissListener(DeleteDialogDismissListener())
                    setOnCancelListener(DeleteDialogCancelListener())
                }
                builder.create()
            }
        }
    }

    /**
     * Title, message and cancel button are fixed here. showRemoveCheckoutDialogFor binds the
     * confirm button to a specific issue each time.
     */
    inner class RemoveCheckoutDialogFactory : Function0<AlertDialog?> {
        override fun invoke(): AlertDialog? {
            return activity?.let {
                val builder = AlertDialog.Builder(it).apply {
                    setTitle(R.string.my_library_remove_checkout_title)
                    setMessage(R.string.my_library_remove_checkout_confirmation)
                    setNegativeButton(R.string.cancel, null)
                    setOnDismissListener(RemoveCheckoutDismissListener())
                    setOnCancelListener(RemoveCheckoutCancelListener())
                }
                builder.create()
            }
        }
    }


    /**
     * Filled by setupComponent in onCreate. Every use of presenter reads this field, so nothing
     * may touch presenter before that injection has run.
     */
    @Inject
    lateinit var injectedPresenter: LibraryPresenter

    /**
     * Used by the four notify methods to post the hidden-issue and revoked-issue notifications.
     */
    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    override val presenter: LibraryPresenter
        get() = injectedPresenter

    private val TAG = LibraryFragment::class.java.simpleName

    /**
     * True when the arguments carry EXTRA_PUBLICATION_ID. In that case
     * refreshIsGroupingByPublication leaves the tabs' grouping untouched. The value is computed
     * once, on first read.
     */
    private val isInPublicationDetail: Boolean by lazy {
        arguments?.run {
            containsKey("EXTRA_PUBLICATION_ID")
        } ?: false
    }

    /**
     * Set each time the options menu is prepared. It stays null before that, and also when the
     * search item's action view is not a SearchView.
     */
    private var searchView: SearchView? = null
    /**
     * Assigned in onActivityCreated only if the activity layout has that view. Reading it before
     * assignment throws, and collapsingToolbarScroll reads it on each page change.
     */
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    /**
     * Non-null while a forbidden-download dialog is tracked, which blocks a second one.
     * onDialogClosed and dismissForbiddenDialogError set it back to null.
     */
    private var forbiddenDownloadDialog: ForbiddenDownloadDialog? = null

    private val deletionDialog: AlertDialog? by lazy(DeleteDialogFactory())
    /**
     * Set by onPause when it dismisses a visible bulk dialog, and written to the saved state as
     * SHOW_BULK_DELETE_DIALOG.
     */
    private var restoreBulkDeleteDialogState = false
    private val removeCheckoutDialog: AlertDialog? by lazy(RemoveCheckoutDialogFactory())
    /**
     * A single builder created lazily. Each expired-checkout message replaces its renew button
     * with one bound to the new ids before creating a new dialog from it.
     */
    private val renewExpiredCheckoutDialogBuilder by lazy {
        activity?.let {
            AlertDialog.Builder(it).apply {
                setMessage(R.string.expired_checkout_message)
                setNegativeButton(R.string.cancel, null)
            }
        }
    }

    private val bulkDeletionDialog: AlertDialog? by lazy(BulkDeleteDialogFactory())
    /**
     * Cleared by the bulk dialog's cancel and dismiss listeners, and read back from
     * SHOW_BULK_DELETE_DIALOG on restore.
     */
    internal var restoreBulkDeleteDialog = false

    private val bookmarkDeletionDialog: AlertDialog? by lazy(DeleteBookmarksDialogFactory())
    /**
     * Set by onPause after it dismisses the bookmark dialog. When true, onSaveInstanceState stores
     * the current issue, even a null one, along with SHOW_DELETE_BOOKMARK_DIALOG.
     */
    internal var restoreDeleteBookmarksDialog = false

    /**
     * Same pattern for the single-issue deletion and remove-checkout dialogs. These two are saved
     * only when currentDeleteIssueItem is non-null.
     */
    internal var restoreDeleteDialogState = false
    internal var restoreRemoveCheckoutDialogState = false
    /**
     * Set when onPause dismisses the sort dialog, and cleared when the sort dialog reports its
     * dismissal.
     */
    private var restoreFilterDialogState = false

    /**
     * The issue from the last delete or remove-checkout click. One field serves the delete,
     * remove-checkout and bookmark dialogs, so on restore the last non-null saved key wins, in the
     * order bookmarks over checkout over delete.
     */
    private var currentDeleteIssueItem: IssueItem? = null

    private var pagerAdapter: LibraryPagerAdapter? = null
    /**
     * At most one observer is registered at a time, because each new wait unregisters the previous
     * one.
     */
    private var adapterDataSetObserver: DataSetObserver? = null
    /**
     * Holds the action mode started by enableEditMode. The set*MenuItemEnabled helpers and
     * refreshBulkModeTitle do nothing while it is null.
     */
    private var editActionMode: ActionMode? = null

    /**
     * The action mode callback, which also holds the enabled state of each bulk action.
     */
    private var multipleSelectionModeListener: LibraryActionModeCallback? = null

    /**
     * Starts as the date sort value and is overwritten from SORTING_SELECTED on restore.
     */
    private var sortingSelectedValue: Int = LibrarySortType.SortByDate.value

    /**
     * Saved under SELECTED_ITEMS and read back in onViewStateRestored.
     */
    private var selectedIssuesIds: List<Int> = mutableListOf()
    /**
     * Reads through unsafeBinding, so it is null once the view binding is gone.
     */
    override val viewPagerPosition: Int?
        get() = unsafeBinding?.libraryViewPager?.currentItem

    /**
     * Tab ids from the EXTRA_LIBRARY_TABS argument, in order, skipping tabs without an id. A
     * missing argument throws on first read. The size sets the off-screen page limit and the count
     * the adapter must reach before setup completes.
     */
    private val fragmentKeys: List<LibraryTabId> by lazy {
        arguments?.getParcelableArrayList<LibraryTab>("EXTRA_LIBRARY_TABS")!!.mapNotNull { it.id }
    }

    /**
     * The tab strip shows only with two or more keys. For example, [ISSUES] gives GONE and
     * [ISSUES, ARCHIVED] gives VISIBLE.
     */
    private val areTabsEnabled: Boolean by lazy {
        fragmentKeys.size > 1
    }

    /**
     * Inflates the layout binding and hands it back by adding it to the list it was given.
     */
    override fun attachBinding(
        list: MutableList<FragmentLibraryBinding>,
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        list.add(FragmentLibraryBinding.inflate(layoutInflater, container, attachToRoot))
    }

    /**
     * Injection has to run before presenter is read, so setupComponent comes before
     * registerDownloadListener. The download listener stays registered until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        setHasOptionsMenu(true)
        presenter.registerDownloadListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unregisterDownloadListener()
    }

    fun onConnectionLost() {
        // Do nothing
    }

    /**
     * Reloads through fetchItems, which also leaves bulk mode.
     */
    override fun onConnectionAvailable() {
        fetchItems()
    }

    /**
     * Builds the pager first so the adapter exists. Grouping, listeners and the first load with
     * the loading indicator run only once every tab fragment exists, either straight away or when
     * the adapter later reports the full count.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setUpViewPager()

        doOnAdapterCompletedRenderingFragments {
            refreshIsGroupingByPublication()
            setFragmentsListeners()
            loadLibrary(true)
        }
        // The collapsing toolbar is found in the activity's layout. If it is absent,
        // collapsingToolbar stays unassigned.
        activity?.let {
            it.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.let { toolbar -> collapsingToolbar = toolbar }
        }
    }

    /**
     * Registration is guarded because setMenuVisibility may already have registered this fragment,
     * and EventBus rejects a second registration of the same subscriber.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A sign-in elsewhere (the profile tab, a prompt in Preferences) reloads from the server,
        // as home's sign-in result (1001) does.
        if (presenter.isSignedInSinceLoaded()) loadLibrary(true)
    }

    /**
     * Invalidates the menu first so the edit and search items are prepared again, then loads
     * either one publication or, with a null id, the whole library.
     */
    private fun loadLibrary(showLoading: Boolean) {
        activity?.invalidateOptionsMenu()
        // The key is checked first because Bundle.getInt returns 0 for a missing key, which would
        // otherwise look like a real publication id.
        val publicationId: Int? = if (arguments?.containsKey("EXTRA_PUBLICATION_ID") == true) {
            arguments?.getInt("EXTRA_PUBLICATION_ID")
        } else {
            null
        }
        presenter.loadMyLibrary(publicationId, showLoading)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request codes after which the library is reloaded
            when (requestCode) {
                // These request codes reload without the loading indicator from the database, and
                // a sign-in (1001, which home sends after every login) and 1011 reload with it
                // from the server. Any other code, or a result that is not OK, leaves the library
                // as is.
                64206, 1004, 1005, 1006, 1007, 1008, 1009, 1010, 1012 -> loadLibrary(false)
                1001, 1011 -> loadLibrary(true)
            }
        }
    }

    private fun setupComponent() {
        LibraryFragmentComponent
            .builder()
            .applicationComponent(applicationComponent)
            .fragmentModule(FragmentModule(this))
            .libraryModule(LibraryModule(this))
            .build()
            .inject(this)
    }

    /**
     * Tab titles come from the my_library_tabs string array, and the fragment keys come from the
     * arguments.
     */
    private fun setUpViewPager() {
        val categoryNames = resources.getStringArray(R.array.my_library_tabs)
        pagerAdapter = LibraryPagerAdapter(
            childFragmentManager,
            categoryNames,
            fragmentKeys
        )
        // A limit equal to the tab count keeps every tab's fragment alive, not only the ones next
        // to the current page.
        binding.libraryViewPager.offscreenPageLimit =
            fragmentKeys.size
        binding.libraryViewPager.adapter = pagerAdapter
        // On a page change the presenter is told, and the toolbar scroll behaviour is recomputed
        // for the new tab.
        binding.libraryViewPager.onPageSelected {
            presenter.onPageChanged()
            setCollapsingToolbar()
        }
        binding.libraryTabLayout.setupWithViewPager(binding.libraryViewPager)
        // Tablets lay the tabs out at fixed width, while phones get a scrollable tab strip.
        if (resources.getBoolean(com.calnovo.sdk.R.bool.isTablet)) {
            binding.libraryTabLayout.tabMode = TabLayout.MODE_FIXED
        } else {
            binding.libraryTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        showTabsIfNeeded()
    }

    /**
     * Pins the toolbar when the current tab reports an empty library, and otherwise lets it
     * scroll. Positions beyond the found fragments take the scrolling branch: for example,
     * position 2 with only 2 fragments found enables scrolling.
     */
    private fun setCollapsingToolbar() {
        viewPagerPosition?.let { position ->
            if (fragments.size > position &&
                fragments[position] is EmptyLibraryCheck &&
                (fragments[position] as EmptyLibraryCheck).isEmptyLibrary()
            ) {
                collapsingToolbarScroll(false)
            } else {
                collapsingToolbarScroll()
            }
        }
    }

    /**
     * Runs onCompleted at once if the adapter is complete. Otherwise it swaps in an observer that
     * runs onCompleted on each change where the adapter count equals the tab count. The observer
     * stays registered after it fires, so later changes that still show the full count run
     * onCompleted again. Nothing runs while pagerAdapter is null.
     */
    private fun doOnAdapterCompletedRenderingFragments(onCompleted: () -> Unit) {
        pagerAdapter?.let {
            if (it.isCompleted()) {
                onCompleted()
            } else {
                adapterDataSetObserver?.run {
                    pagerAdapter?.unregisterDataSetObserver(this)
                }
                adapterDataSetObserver = object : DataSetObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        if (pagerAdapter?.count == fragmentKeys.size) {
                            onCompleted()
                        }
                    }
                }
                adapterDataSetObserver?.let {
                    pagerAdapter?.registerDataSetObserver(it)
                }
            }
        }
    }

    /**
     * Re-renders as Idle: pushes data sets to every tab, hides loading and shows the pager.
     */
    fun onSomethingChanged() {
        render(LibraryViewState.Idle)
    }

    /**
     * Sets RESULT_OK on the hosting activity, which is returned to whoever started it.
     */
    override fun informParent() {
        activity?.setResult(Activity.RESULT_OK)
    }

    /**
     * Maps each presenter state onto the tabs. Empty only pushes data sets and leaves any loading
     * indicator in place. In Error, errorType is a DialogState: Hidden shows the unexpected error
     * on each tab, Shown shows the network error, and Pending hides the tabs and pager and clears
     * their contents.
     */
    override fun render(status: LibraryViewState) {
        when (status) {
            is LibraryViewState.Loading -> showLoading(status.showLoading)
            is LibraryViewState.Empty -> {
                setFragmentsDataSets()
            }
            is LibraryViewState.Idle -> {
                setFragmentsDataSets()
                hideLoading()
                showLibrary()
            }
            is LibraryViewState.Sync -> {
                // The sync overlay is hidden on every sync state first. SYNCING then shows it
                // again and locks refresh and paging until SYNCED unlocks them.
                hideSyncInProgress()
                when (status.syncStatus) {
                    SyncStatus.SYNCING -> {
                        toggleSwipeToRefresh(false)
                        toggleViewPagerSwipe(false)
                        setFragmentsDataSets()
                        showSyncInProgress()
                    }
                    SyncStatus.SYNCED -> {
                        toggleSwipeToRefresh(true)
                        toggleViewPagerSwipe(true)
                        showLibrary()
                    }
                    SyncStatus.ERROR -> showSyncError()
                    else -> Unit // Do nothing
                }
            }
            is LibraryViewState.Error -> {
                hideLoading()
                when (status.errorType) {
                    DialogState.Hidden -> onUnexpectedError()
                    DialogState.Shown -> onNetworkError()
                    DialogState.Pending -> clear()
                }
            }
        }
    }

    /**
     * Goes through the adapter currently set on the pager, so it returns null before
     * setUpViewPager and after the binding is gone.
     */
    private fun getFragment(libraryTabId: LibraryTabId): LibraryItemsFragment? =
        (unsafeBinding?.libraryViewPager?.adapter as? LibraryPagerAdapter)?.getFragment(libraryTabId)

    /**
     * Rebuilt on every read, in fragmentKeys order, skipping tabs whose fragment the adapter
     * cannot find. Its size can therefore be below the tab count.
     */
    private val fragments: List<LibraryItemsFragment>
        get() {
            val fragments = mutableListOf<LibraryItemsFragment>()
            fragmentKeys.forEach {
                getFragment(it)?.also { libraryItemsFragment ->
                    fragments.add(libraryItemsFragment)
                }
            }
            return fragments
        }

    /**
     * Looked up by tag in the activity's fragment manager, the same one showFiltersDialog uses.
     * Null means no sort dialog is attached.
     */
    private val sortDialogFragment: LibrarySortDialogFragment?
        get() {
            return activity?.supportFragmentManager
                ?.findFragmentByTag(LibrarySortDialogFragment.TAG) as? LibrarySortDialogFragment
        }

    /**
     * Hides the tab strip and pager and empties each tab. showLibrary restores the strip and the
     * pager.
     */
    private fun clear() {
        binding.libraryTabLayout.hide()
        binding.libraryViewPager.hide()
        fragments.forEach(LibraryItemsFragment::clear)
    }

    private fun showLoading(showShadow: Boolean) {
        fragments.forEach {
            it.showLoading(showShadow)
        }
    }

    private fun hideLoading() {
        fragments.forEach(LibraryItemsFragment::hideLoading)
    }

    /**
     * Each bulk menu action runs on the presenter first and then leaves bulk mode.
     */
    override fun onBulkArchivedClicked() {
        presenter.bulkArchivingIssues(true)
        presenter.toggleBulkMode(false)
    }

    override fun onBulkUnArchivedClicked() {
        presenter.bulkArchivingIssues(false)
        presenter.toggleBulkMode(false)
    }

    override fun onBulkDownloadClicked() {
        presenter.bulkDownloadIssues()
        presenter.toggleBulkMode(false)
    }

    /**
     * Used only by onPause. A dialog whose factory returned null counts as not showing.
     */
    private fun isBulkDeletionDialogVisible(): Boolean {
        return bulkDeletionDialog?.isShowing ?: false
    }

    private fun isDeletionDialogVisible(): Boolean {
        return deletionDialog?.isShowing ?: false
    }

    private fun isRemoveCheckoutDialogVisible(): Boolean {
        return removeCheckoutDialog?.isShowing ?: false
    }

    private fun isSortDialogVisible(): Boolean {
        return sortDialogFragment?.isVisible ?: false
    }

    private fun isBookmarkDeletionDialogVisible(): Boolean {
        return bookmarkDeletionDialog?.isShowing ?: false
    }

    override fun onClickItem(item: LibraryItem) {
        presenter.onLibraryItemClicked(item)
    }

    /**
     * The selection is changed before the view refresh, so the refresh sees the new selection.
     */
    override fun onSelectAllChanged(isSelected: Boolean) {
        presenter.toggleSelectAll(isSelected)
        presenter.refreshViewAfterSelect()
    }

    /**
     * Builds a new, untracked dialog on each call, so it is not restored after recreation.
     */
    override fun showUserOfflineForReadingACheckoutError() {
        activity?.let {
            AlertDialog.Builder(it).run {
                setMessage(R.string.error_checkouts_no_internet)
                setPositiveButton(android.R.string.ok, null)
                show()
            }
        }
    }

    /**
     * Remembers the issue so it can be saved across recreation, then asks the presenter to check
     * the issue's bookmarks.
     */
    fun onDeleteEntitlementViewClicked(issueItem: IssueItem) {
        currentDeleteIssueItem = issueItem
        presenter.checkForIssueBookmarksWhenDeleteClicked(issueItem)
    }

    fun onDownloadEntitlementViewClicked(issueItem: IssueItem) {
        presenter.downloadIssueItem(issueItem)
    }

    fun onArchiveEntitlementViewClicked(issueItem: IssueItem, shouldBeArchived: Boolean) {
        presenter.changeArchivedStateIssueItems(listOf(issueItem), shouldBeArchived)
    }

    /**
     * Unlike delete, remove-checkout shows its confirmation at once without asking the presenter
     * first.
     */
    fun onRemoveEntitlementViewClicked(issueItem: IssueItem) {
        currentDeleteIssueItem = issueItem
        showRemoveCheckoutDialogFor(issueItem)
    }

    fun onRefreshResetSearch() {
        clearSearchView()
    }

    /**
     * A new callback is built for the current tab on every entry. If the fragment has no view, no
     * action mode starts and editActionMode is null, so the title refresh does nothing. Paging is
     * locked while editing.
     */
    override fun enableEditMode() {
        multipleSelectionModeListener = LibraryActionModeCallback(context, presenter.getLibraryTabId(), this)
        changeStatusBarColor(com.calnovo.sdk.R.color.surface_border_color)
        editActionMode = view?.startActionMode(multipleSelectionModeListener)
        refreshBulkModeTitle()
        showSelectAllView()
        toggleViewPagerSwipe(enable = false)
        fragments.forEach { libraryItemsFragment ->
            libraryItemsFragment.toggleEditMode(true)
        }
    }

    /**
     * Reverses enableEditMode. Hiding select-all also deselects everything, because it calls
     * onSelectAllChanged(false).
     */
    override fun disableEditMode() {
        changeStatusBarColor(com.calnovo.sdk.R.color.quinary_label)
        editActionMode?.finish()
        hideSelectAllView()
        toggleViewPagerSwipe(enable = true)
        fragments.forEach { libraryItemsFragment ->
            libraryItemsFragment.toggleEditMode(false)
        }
    }

    /**
     * Sticky, so the latest BookmarkEvent is also delivered at registration. Nothing here removes
     * it, so each re-registration in onResume triggers a refetch on the main thread again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onBookmarkEvent(bookmarkEvent: BookmarkEvent) {
        presenter.fetchLibraryItems(false)
    }

    /**
     * Bulk mode is not left here; the buttons of the bulk delete dialogs do that.
     */
    override fun onBulkDeleteClicked() {
        presenter.bulkDeleteItems()
    }

    /**
     * Runs when the action mode ends for any reason, and keeps the presenter's bulk mode in step.
     */
    override fun onDestroyActionMode() {
        presenter.toggleBulkMode(false)
    }

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun showDownloadNetworkError(
        exception: Throwable,
        issueItem: IssueItem
    ) {
        // The retry action reopens the same issue through the presenter. Without an activity, no
        // snackbar is shown.
        activity?.run {
            showSnackbar(
                getString(R.string.network_error),
                getString(R.string.retry),
                View.OnClickListener { presenter.openIssueItem(issueItem) }
            )
        }
    }

    override fun showDownloadUnexpectedError(
        exception: Throwable,
        issueItem: IssueItem
    ) {
        activity?.run {
            showSnackbar(
                getString(R.string.unexpected_error),
                getString(R.string.retry),
                View.OnClickListener { presenter.openIssueItem(issueItem) }
            )
        }
    }

    override fun showBulkDownloadStart(totalSuccessful: Int) {
        // The count fills the placeholder in the bulk downloading text.
        val message = getString(R.string.bulk_items_downloading, totalSuccessful)
        showSnackbar(message)
    }

    /**
     * One issue is named with its publication, more issues are shown as a count, and an empty list
     * shows nothing. For example, 3 issues archived shows the bulk archived text with 3.
     */
    override fun showBulkArchiveSuccess(isArchive: Boolean, issues: List<IssueItem>) {
        when {
            issues.size == 1 -> {
                val entitlement = issues.first()
                val message = getString(
                    if (isArchive) R.string.my_library_issue_archive_success else R.string.my_library_issue_unarchive_success,
                    entitlement.publicationName,
                    entitlement.name
                )
                showSnackbar(message)
            }
            issues.size > 1 -> {
                val message = getString(
                    if (isArchive) R.string.my_library_bulk_items_archived else R.string.my_library_bulk_items_unarchived,
                    issues.size
                )
                showSnackbar(message)
            }
        }
    }

    /**
     * Reuses the lazy bulk dialog and rewrites its message and both buttons each time, so they
     * capture this list. The plural text follows the count, for example 1 versus 5 items. Confirm
     * deletes with true and leaves bulk mode. Cancel cancels the dialog, which clears its restore
     * flag, and leaves bulk mode.
     */
    override fun showBulkDeleteDialog(itemsToDelete: List<IssueItem>) {
        val numberOfEntitlements = itemsToDelete.size
        val msg = resources.getQuantityString(
            R.plurals.my_library_entitlements_deletion_confirmation,
            numberOfEntitlements,
            numberOfEntitlements
        )
        bulkDeletionDialog?.setMessage(msg)

        bulkDeletionDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.confirm),
            DialogInterface.OnClickListener { _, _ ->
                presenter.deleteIssues(itemsToDelete, true)
                presenter.toggleBulkMode(false)
            }
        )

        bulkDeletionDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                presenter.toggleBulkMode(false)
            }
        )
        bulkDeletionDialog?.show()
    }

    /**
     * A three-way choice: keep bookmarks deletes with false, delete bookmarks deletes with true,
     * and cancel cancels. Every choice leaves bulk mode. The title and message are reset because
     * showDeleteDialogCheckingBookmarksFor shares this dialog and changes them.
     */
    override fun showBulkDeleteWithBookmarksDialog(itemsToDelete: List<IssueItem>) {
        bookmarkDeletionDialog?.setTitle(getString(R.string.delete_issues))
        bookmarkDeletionDialog?.setMessage(getString(R.string.delete_issues_bookmark))
        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.keep_bookmarks),
            DialogInterface.OnClickListener { _, _ ->
                presenter.deleteIssues(itemsToDelete, false)
                presenter.toggleBulkMode(false)
            }
        )

        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.delete_bookmarks),
            DialogInterface.OnClickListener { _, _ ->
                presenter.deleteIssues(itemsToDelete, true)
                presenter.toggleBulkMode(false)
            }
        )

        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                presenter.toggleBulkMode(false)
            }
        )
        bookmarkDeletionDialog?.show()
    }

    /**
     * Collects the bookmark items of the selected rows and asks for confirmation in the shared
     * deletion dialog. The title and cancel button are left as last set on that dialog. Without a
     * data set, no dialog appears. For example, 2 selected bookmarks use the plural text for 2.
     */
    override fun showDeletionBookmarksDialog() {
        presenter.getBookmarksDataSet()?.let { dataSet ->
            val bookmarks = dataSet.filter { it.isSelected }.mapNotNull { it.bookmarkItem }
            val message = resources.getQuantityString(
                R.plurals.my_lib_bookmark_deletion_confirmation,
                bookmarks.size,
                bookmarks.size
            )
            deletionDialog?.setMessage(message)
            deletionDialog?.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.confirm),
                DeleteBookmarksConfirmListener(bookmarks)
            )
            deletionDialog?.show()
        }
    }

    /**
     * Drops any snackbar when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        clearSnackBar()
    }

    /**
     * The confirm button is bound to this issue on every call, and title, message and cancel come
     * from the factory.
     */
    private fun showRemoveCheckoutDialogFor(issueItem: IssueItem) {
        removeCheckoutDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.confirm),
            DialogInterface.OnClickListener { _, _ -> presenter.uncheckout(issueItem) }
        )
        removeCheckoutDialog?.show()
    }

    override fun showIssueDownloadComplete(publicationName: String, issueName: String) {
        // Publication and issue names are joined with a comma into the single placeholder.
        val message = getString(R.string.my_library_issue_download_success,
            "$publicationName, $issueName"
        )
        showSnackbar(message)
    }

    /**
     * True shows the no-results texts that every tab shares, and false shows this tab's own empty
     * texts.
     */
    override fun showEmptyDownloads(showEmptyMessage: Boolean) {
        val downloadFragment = getFragment(LibraryTabId.DOWNLOADED)
        downloadFragment?.let { fragment ->
            if (showEmptyMessage) {
                fragment.showEmptyView(
                    getString(R.string.no_entitlements_found_title),
                    getString(R.string.no_entitlements_found_message),
                    R.drawable.ic_empty_downloads
                )
            } else {
                fragment.showEmptyView(
                    getString(R.string.no_issues_downloaded_title),
                    getString(R.string.no_issues_downloaded),
                    R.drawable.ic_empty_downloads
                )
            }
        }
    }

    /**
     * Unlike the other tabs, this acts only when the issues tab is both added and visible. False
     * shows a title with no message and passes an extra true flag to showEmptyView.
     */
    override fun showEmptyLibrary(showEmptyMessage: Boolean) {
        val libraryFragment = getFragment(LibraryTabId.ISSUES)
        if (libraryFragment?.isAdded == true && libraryFragment.isVisible) {
            if (showEmptyMessage) {
                libraryFragment.showEmptyView(
                    getString(R.string.no_entitlements_found_title),
                    getString(R.string.no_entitlements_found_message),
                    R.drawable.ic_empty_entitlements
                )
            } else {
                libraryFragment.showEmptyView(
                    getString(R.string.no_entitlements),
                    null,
                    R.drawable.ic_empty_entitlements,
                    true
                )
            }
        }
    }

    /**
     * These hide methods skip tabs not yet added to a fragment manager.
     */
    override fun hideEmptyLibrary() {
        getFragment(LibraryTabId.ISSUES)?.run {
            if (this.isAdded) {
                hideEmptyView()
            }
        }
    }

    override fun hideEmptyDownloads() {
        getFragment(LibraryTabId.DOWNLOADED)?.run {
            if (this.isAdded) {
                hideEmptyView()
            }
        }
    }

    override fun showEmptyArchived(showEmptyMessage: Boolean) {
        getFragment(LibraryTabId.ARCHIVED)?.let { fragment ->
            if (showEmptyMessage) {
                fragment.showEmptyView(
                    getString(R.string.no_entitlements_found_title),
                    getString(R.string.no_entitlements_found_message),
                    R.drawable.ic_empty_archived
                )
            } else {
                fragment.showEmptyView(
                    getString(R.string.no_issues_archived_title),
                    getString(R.string.no_issues_archived),
                    R.drawable.ic_empty_archived
                )
            }
        }
    }

    override fun hideEmptyArchived() {
        getFragment(LibraryTabId.ARCHIVED)?.run {
            if (this.isAdded) {
                hideEmptyView()
            }
        }
    }

    override fun showEmptyBookmarks(showEmptyMessage: Boolean) {
        getFragment(LibraryTabId.BOOKMARKS)?.let { fragment ->
            if (showEmptyMessage) {
                fragment.showEmptyView(
                    getString(R.string.no_entitlements_found_title),
                    getString(R.string.no_entitlements_found_message),
                    R.drawable.ic_empty_bookmarks
                )
            } else {
                fragment.showEmptyView(
                    getString(R.string.no_articles_bookmarked_title),
                    getString(R.string.no_articles_bookmarked),
                    R.drawable.ic_empty_bookmarks
                )
            }
        }
    }

    override fun hideEmptyBookmarks() {
        getFragment(LibraryTabId.BOOKMARKS)?.run {
            if (this.isAdded) {
                hideEmptyView()
            }
        }
    }

    override fun onPublicationClicked(issueId: Int, publicationName: String) {
        presenter.onPublicationItemClicked(publicationName, issueId)
    }

    /**
     * Refresh is toggled on every tab the adapter can find.
     */
    override fun toggleSwipeToRefresh(enable: Boolean) {
        fragments.forEach { fragment ->
            fragment.toggleSwipeToRefresh(enable)
        }
    }

    /**
     * Logs under the class tag with the fixed text 'deletion error', whatever the source, then
     * shows a short toast.
     */
    override fun showUnexpectedError(e: Throwable) {
        Log.e(TAG, "deletion error", e)
        Toast.makeText(context, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the activity-level loading indicator from DialogUtils. Nothing happens without an
     * activity.
     */
    override fun hideProgress() {
        (activity as AppCompatActivity?)?.let {
            DialogUtils.hideLoading(it)
        }
    }

    /**
     * Retry reloads the library with syncData set to true.
     */
    override fun showSyncError() {
        showSnackbar(
            getString(R.string.library_sync_error),
            getString(R.string.retry),
            View.OnClickListener { presenter.loadMyLibrary(syncData = true) }
        )
    }

    fun showFetchZenithIdError() {
        Toast.makeText(activity, getString(R.string.error_retrieving_google_account), Toast.LENGTH_SHORT).show()
    }

    /**
     * The loading indicator is shown without a cancel listener.
     */
    override fun showProgress() {
        (activity as AppCompatActivity?)?.let { DialogUtils.showLoading(it, cancelListener = null) }
    }

    /**
     * The four notify methods hand counts or names straight to the push notification manager.
     */
    override fun notifyIssuesHidden(publicationsQuantity: Int) {
        pushNotificationManager.showHiddenIssuesNotification(publicationsQuantity)
    }

    override fun notifyIssueHidden(issueName: String) {
        pushNotificationManager.showHiddenIssueNotification(issueName)
    }

    override fun notifyIssuesRevoked(publicationsQuantity: Int) {
        pushNotificationManager.showRevokedIssuesNotification(publicationsQuantity)
    }

    override fun notifyIssueRevoked(issueName: String) {
        pushNotificationManager.showRevokedIssueNotification(issueName)
    }

    override fun showDeleteIssueDialog(issueItem: IssueItem) {
        showDeleteDialogFor(issueItem)
    }

    override fun showDeleteIssueWithBookmarksDialog(issueItem: IssueItem) {
        showDeleteDialogCheckingBookmarksFor(issueItem)
    }

    /**
     * The shared builder gets a new renew button bound to these ids, then a new dialog is created
     * and shown. The third argument is the string the presenter receives as the source screen.
     */
    override fun showCheckoutExpiredMessage(publicationId: Int, issueId: Int) {
        renewExpiredCheckoutDialogBuilder?.run {
            setPositiveButton(R.string.renew) { _, _ ->
                presenter.renewSubscription(
                    publicationId,
                    issueId,
                    getString(R.string.an_value_open_issue_profile_source_screen_renew_sub)
                )
            }
            create()?.show()
        }
    }

    /**
     * Shows the sort dialog only if none is attached to the activity yet, and registers this
     * fragment to receive the chosen sort.
     */
    override fun showFiltersDialog(sorting: LibrarySortType) {
        activity?.let {
            if (sortDialogFragment == null) {
                LibrarySortDialogFragment.newInstance(sorting).apply {
                    setLibrarySortListener(this@LibraryFragment)
                    show(it.supportFragmentManager, LibrarySortDialogFragment.TAG)
                }
            }
        }
    }

    override fun showForbiddenDownloadByUserPreferencesError(issueItem: IssueItem) {
        // Forwards the issue's two ids. The article and page arguments take the defaults declared
        // on the interface method.
        showForbiddenDownloadByUserPreferencesError(issueItem.publicationId, issueItem.issueId)
    }

    override fun showForbiddenDownloadByUserPreferencesError(
        publicationId: Int,
        publicationIssueId: Int,
        articleId: Int?,
        pageNumber: Int?
    ) {
        // Shown only while the fragment is visible and not being removed, and only when no dialog
        // is tracked, so repeated errors give one dialog. It lives in the child fragment manager.
        if (isVisible && !isRemoving && forbiddenDownloadDialog == null) {
            forbiddenDownloadDialog = ForbiddenDownloadDialog.newInstance(
                publicationId,
                publicationIssueId,
                articleId,
                pageNumber
            ).apply {
                show(this@LibraryFragment.childFragmentManager, ForbiddenDownloadDialog.TAG)
            }
        }
    }

    /**
     * Only a dialog that is added gets dismissed and forgotten; one not yet added stays tracked.
     */
    override fun dismissForbiddenDialogError() {
        forbiddenDownloadDialog?.let {
            if (it.isAdded) {
                it.dismiss()
                forbiddenDownloadDialog = null
            }
        }
    }

    /**
     * The dialog's own close callback clears tracking, which allows a new dialog later.
     */
    override fun onDialogClosed() {
        forbiddenDownloadDialog = null
    }

    override fun onDialogCancelIssueSuccess() {
        presenter.updateIssueAsCancelled()
    }

    override fun goBackToShop() {
        presenter.goBackToShop()
    }

    /**
     * Whenever the menu becomes visible while the fragment is visible, this registers with
     * EventBus, even before onResume, guarded the same way as onResume.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (isVisible && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun showMyLibrarySnackBar(message: String, action: String?, clickListener: View.OnClickListener?) {
        showSnackbar(message, action, clickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_library, menu)
    }

    /**
     * Runs after each invalidateOptionsMenu, so loading, sort changes and search collapse all
     * reconfigure the items.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        configureMenuItems(menu)
    }

    /**
     * The edit item's state follows the current sort first. If a search item exists, its
     * SearchView is wired for the library. An empty stored query shows filter and edit, while a
     * stored query expands search with that text and hides them.
     */
    private fun configureMenuItems(menu: Menu) {
        val filterMenuItem = menu.findItem(R.id.filter_action)
        val editModeMenuItem = menu.findItem(R.id.edit_action)
        var searchMenuItem: MenuItem? = null
        configureEditModeEnableConfig(menu.findItem(R.id.edit_action))
        menu.findItem(R.id.search_action)?.let {
            searchMenuItem = it
            searchView = searchMenuItem!!.actionView as? SearchView
            searchView?.run {
                initializeForLibrary(
                    menu,
                    R.string.search_library_hint,
                    this@LibraryFragment::executeSearch,
                    this@LibraryFragment
                )
                if (presenter.getSearchQuery().isEmpty()) {
                    filterMenuItem?.isVisible = true
                    editModeMenuItem?.isVisible = true
                } else {
                    // Below API 24, expanding is posted to the view's message queue instead of
                    // running at once.
                    if (Build.VERSION.SDK_INT < 24) {
                        post {
                            searchMenuItem?.expandActionView(presenter.getSearchQuery())
                        }
                    } else {
                        searchMenuItem?.expandActionView(presenter.getSearchQuery())
                    }
                    filterMenuItem?.isVisible = false
                    editModeMenuItem?.isVisible = false
                }
                (findViewById<View>(com.facebook.R.id.search_close_btn) as ImageView).setOnClickListener {
                    searchView?.queryHint = getString(R.string.search_library_hint)
                    executeSearch("")
                    presenter.toggleSearchAction(false)
                    filterMenuItem?.isVisible = true
                    editModeMenuItem?.isVisible = true
                    searchMenuItem?.run {
                        collapseActionView()
                        isVisible = false
                    }
                }
            }
        }
        // Runs after the wiring, so the search item is visible after every menu prepare, even
        // though the close button hides it.
        searchMenuItem?.isVisible = true
    }

    /**
     * Reapplies the query the presenter already holds rather than an empty one, and rebuilds the
     * menu.
     */
    override fun onLibrarySearchViewCollapsed() {
        activity?.invalidateOptionsMenu()
        executeSearch(presenter.getSearchQuery())
        presenter.toggleSearchAction(false)
    }

    /**
     * Refetches with true and leaves bulk mode.
     */
    override fun fetchItems() {
        presenter.fetchLibraryItems(true)
        presenter.toggleBulkMode(false)
    }

    /**
     * Sorting by publication disables edit mode with the disabled icon, while sorting by date or
     * title enables it. The tabs' grouping flag is then updated to match.
     */
    private fun configureEditModeEnableConfig(editModeMenuItem: MenuItem) {
        when (presenter.getSortingSelected()) {
            LibrarySortType.SortByPublication -> {
                editModeMenuItem.isEnabled = false
                setEditModeIcon(editModeMenuItem, false)
            }
            LibrarySortType.SortByDate, LibrarySortType.SortByTitle -> {
                editModeMenuItem.isEnabled = true
                setEditModeIcon(editModeMenuItem, true)
            }
        }
        refreshIsGroupingByPublication()
    }

    override fun onCancelDownloadingIssue(issueItem: IssueItem) {
        presenter.onLoadingIssueCancelled(issueItem)
    }

    /**
     * For search, this reads whether the search view is visible, tells the presenter, and returns
     * the opposite. For example, a hidden view gives toggleSearchAction(false) and returns true.
     * Edit starts bulk mode with showSnackbar set to false.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.search_action -> {
                val showSearchField = searchView?.isVisible() ?: false
                presenter.toggleSearchAction(showSearchField)
                return showSearchField.not()
            }
            R.id.filter_action -> presenter.onFilterActionSelected()
            R.id.edit_action -> toggleBulkMode(true, false)
            else -> return super.onOptionsItemSelected(menuItem)
        }
        return true
    }

    /**
     * Outside a single-publication screen, each tab groups by publication exactly when that sort
     * is selected. Inside one, grouping is left as it is.
     */
    private fun refreshIsGroupingByPublication() {
        if (!isInPublicationDetail) {
            fragments.forEach { fragment ->
                fragment.isGroupingByPublication = presenter.getSortingSelected() is LibrarySortType.SortByPublication
            }
        }
    }

    /**
     * The enabled icon comes from the SDK resources and the disabled icon from the app's own.
     * Nothing is set while the fragment has no context.
     */
    private fun setEditModeIcon(item: MenuItem?, isEnabled: Boolean) {
        if (context != null) {
            item?.setIcon(
                if (isEnabled) {
                    com.calnovo.sdk.R.drawable.ic_action_edit_enabled
                } else {
                    R.drawable.ic_action_edit_disabled
                }
            )
        }
    }

    /**
     * Closes the deletion dialog, posts LibraryItemsDeletedEvent to other subscribers and leaves
     * bulk mode.
     */
    override fun onDeletionDone() {
        deletionDialog?.dismiss()
        EventBus.getDefault().post(LibraryItemsDeletedEvent)
        presenter.toggleBulkMode(false)
    }

    private fun onUnexpectedError() {
        fragments.forEach { fragment ->
            fragment.onUnexpectedError()
        }
    }

    private fun onNetworkError() {
        fragments.forEach { fragment ->
            fragment.onNetworkError()
        }
    }

    /**
     * Each tab found gets the presenter data set that matches its tab id.
     */
    private fun setFragmentsDataSets() {
        fragments.forEach { fragment ->
            when (fragment.libraryTabId) {
                LibraryTabId.ISSUES -> fragment.setDataSet(presenter.getDataSet())
                LibraryTabId.ARCHIVED -> fragment.setDataSet(presenter.getArchivedDataSet())
                LibraryTabId.DOWNLOADED -> fragment.setDataSet(presenter.getDownloadedDataSet())
                LibraryTabId.BOOKMARKS -> fragment.setDataSet(presenter.getBookmarksDataSet())
            }
        }
    }

    /**
     * Called when the adapter completes and again after state restore. Tabs the adapter cannot
     * find yet are skipped.
     */
    private fun setFragmentsListeners() {
        fragments.forEach { fragment ->
            fragment.setLibraryIssuesListener(this)
            fragment.setLibraryBulkActionsListener(this)
        }
    }

    /**
     * Stores the sort, then rebuilds the menu, so configureEditModeEnableConfig updates edit
     * enablement and grouping for the new sort.
     */
    override fun onSortSelected(sortingSelected: LibrarySortType) {
        presenter.setSortingSelected(sortingSelected)
        activity?.invalidateOptionsMenu()
    }

    override fun onDismissLibrarySort() {
        restoreFilterDialogState = false
    }

    /**
     * Unregisters from EventBus and leaves bulk mode. It then dismisses each visible dialog,
     * including the sort dialog, and sets that dialog's flag after the dismiss call. super.onPause
     * runs last.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        presenter.toggleBulkMode(false)
        if (isDeletionDialogVisible()) {
            deletionDialog?.dismiss()
            restoreDeleteDialogState = true
        }
        if (isBulkDeletionDialogVisible()) {
            bulkDeletionDialog?.dismiss()
            restoreBulkDeleteDialogState = true
        }
        if (isRemoveCheckoutDialogVisible()) {
            removeCheckoutDialog?.dismiss()
            restoreRemoveCheckoutDialogState = true
        }
        if (isSortDialogVisible()) {
            sortDialogFragment?.dismiss()
            restoreFilterDialogState = true
        }
        if (isBookmarkDeletionDialogVisible()) {
            bookmarkDeletionDialog?.dismiss()
            restoreDeleteBookmarksDialog = true
        }
        super.onPause()
    }

    /**
     * Acts only when the search view is expanded. It clicks the close button, which runs the
     * handler set in configureMenuItems, then turns search off.
     */
    private fun clearSearchView() {
        searchView?.run {
            if (!isIconified) {
                (findViewById<View>(com.facebook.R.id.search_close_btn) as ImageView).performClick()
                presenter.toggleSearchAction(false)
            }
        }
    }

    /**
     * Hands the text straight to the presenter. It also serves as the search view's query
     * callback.
     */
    fun executeSearch(searchText: String) {
        presenter.setSearchQuery(searchText)
    }

    /**
     * Expands the item's search view, if it has one, and shows the given query in it.
     */
    private fun MenuItem.expandActionView(query: String) {
        (this.actionView as? SearchView)?.run {
            expandActionView()
            // Passing false only fills the field and does not submit the query.
            setQuery(query, false)
            clearFocus()
        }
    }

    /**
     * Called when a dialog that uses this fragment as its cancel listener is cancelled, and tells
     * the presenter loading was cancelled.
     */
    override fun onCancel(dialog: DialogInterface?) {
        presenter.onLoadingCancelled()
    }

    /**
     * The delete and remove-checkout flags are saved only with an issue, while the bookmark flag
     * alone is enough. The sort value comes from an open sort dialog, or else the date sort value.
     * The pager position is saved as -1 when there is no binding.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (restoreDeleteDialogState && currentDeleteIssueItem != null) {
            outState.putParcelable("CURRENT_ENTITLEMENT_TO_DELETE", currentDeleteIssueItem)
            outState.putBoolean("SHOW_DELETE_DIALOG", true)
        }
        if (restoreRemoveCheckoutDialogState && currentDeleteIssueItem != null) {
            outState.putParcelable(
                "CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT",
                currentDeleteIssueItem
            )
            outState.putBoolean("SHOW_REMOVE_CHECKOUT_DIALOG", true)
        }
        if (restoreDeleteBookmarksDialog) {
            outState.putParcelable(
                "CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS",
                currentDeleteIssueItem
            )
            outState.putBoolean("SHOW_DELETE_BOOKMARK_DIALOG", true)
        }
        outState.putBoolean("SHOW_BULK_DELETE_DIALOG", restoreBulkDeleteDialogState)
        outState.putBoolean("SHOW_FILTER_DIALOG", restoreFilterDialogState)
        val selectedSortType = sortDialogFragment?.getSelectedSortType()
        val selectedValue = selectedSortType?.value ?: LibrarySortType.SortByDate.value
        outState.putInt("SORTING_SELECTED", selectedValue)
        outState.putString("QUERY_SEARCH", presenter.getSearchQuery())
        outState.putIntegerArrayList("SELECTED_ITEMS", ArrayList(selectedIssuesIds))
        with(outState) {
            putInt("EDIT_MODE_POSITION", viewPagerPosition ?: -1)
            super.onSaveInstanceState(outState)
        }
    }

    /**
     * Reads the saved keys back, where each later non-null issue key replaces the earlier one. The
     * restored flags are only stored here; no dialog is reopened in this method. Whether or not
     * there was saved state, the adapter is restored and tab listeners are attached again.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            selectedIssuesIds = getIntegerArrayList("SELECTED_ITEMS") as List<Int>
            binding.libraryViewPager.setCurrentItem(getInt("EDIT_MODE_POSITION"))
            sortingSelectedValue = getInt("SORTING_SELECTED")
            restoreFilterDialogState = getBoolean("SHOW_FILTER_DIALOG")
            restoreDeleteDialogState = getBoolean("SHOW_DELETE_DIALOG")
            currentDeleteIssueItem = getParcelable("CURRENT_ENTITLEMENT_TO_DELETE")
            restoreRemoveCheckoutDialogState = getBoolean("SHOW_REMOVE_CHECKOUT_DIALOG")
            getParcelable<IssueItem>("CURRENT_ENTITLEMENT_TO_REMOVE_CHECKOUT")?.let { currentDeleteIssueItem = it }
            restoreDeleteBookmarksDialog = getBoolean("SHOW_DELETE_BOOKMARK_DIALOG")
            getParcelable<IssueItem>("CURRENT_ENTITLEMENT_TO_REMOVE_BOOKMARKS")?.let { currentDeleteIssueItem = it }
            restoreBulkDeleteDialog = getBoolean("SHOW_BULK_DELETE_DIALOG")
        }
        pagerAdapter?.restore()
        setFragmentsListeners()
    }

    /**
     * A position out of range falls back to ISSUES. For example, with two tabs, position 5 gives
     * ISSUES.
     */
    override fun getLibraryTabIdByPosition(position: Int): LibraryTabId =
        fragmentKeys.getOrNull(position) ?: LibraryTabId.ISSUES

    /**
     * Switches the fragment's whole options menu on or off.
     */
    override fun setToolbarMenuVisibility(visible: Boolean) {
        setHasOptionsMenu(visible)
    }

    /**
     * Passes both flags straight to the presenter.
     */
    override fun toggleBulkMode(enabled: Boolean, showSnackbar: Boolean) {
        presenter.toggleBulkMode(enabled, showSnackbar)
    }

    /**
     * A null argument leaves that action as it is. Each non-null value updates the callback and
     * invalidates the action mode, then the title is refreshed.
     */
    override fun updateBulkModeView(
        libraryTabId: LibraryTabId,
        enableMenuDelete: Boolean?,
        enableMenuArchive: Boolean?,
        enableMenuUnarchive: Boolean?,
        enableMenuDownload: Boolean?
    ) {
        enableMenuDownload?.let { setDownloadMenuItemEnabled(it) }
        enableMenuDelete?.let { setDeleteMenuItemEnabled(it) }
        enableMenuArchive?.let { setArchiveMenuItemEnabled(it) }
        enableMenuUnarchive?.let { setUnarchiveMenuItemEnabled(it) }
        refreshBulkModeTitle()
    }

    /**
     * A page number takes precedence over an article id, and with neither the issue opens as from
     * a deep link. For example, page 3 and article 7 opens page 3.
     */
    override fun openReader(publicationId: Int, publicationIssueId: Int, pageNumber: Int?, articleId: Int?) {
        when {
            pageNumber != null -> presenter.openPdfIssuePage(publicationId, publicationIssueId, pageNumber)
            articleId != null -> presenter.openIssueArticleById(publicationId, publicationIssueId, articleId)
            else -> presenter.openIssueItemFromDeeplink(publicationId, publicationIssueId)
        }
    }

    /**
     * Yes deletes the issue with true and No with false, matching the delete and keep bookmark
     * choices of the bulk variant. Cancel only cancels the dialog. Unlike the bulk variant, bulk
     * mode is left untouched.
     */
    private fun showDeleteDialogCheckingBookmarksFor(issueItem: IssueItem) {
        bookmarkDeletionDialog?.setTitle(getString(R.string.my_library_issue_deletion_title))
        bookmarkDeletionDialog?.setMessage(
            getString(
                R.string.delete_issue_bookmark,
                "${issueItem.publicationName} - ${issueItem.name}"
            )
        )
        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.yes),
            DialogInterface.OnClickListener { _, _ ->
                presenter.deleteIssue(issueItem, true)
            }
        )

        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.no),
            DialogInterface.OnClickListener { _, _ ->
                presenter.deleteIssue(issueItem, false)
            }
        )

        bookmarkDeletionDialog?.setButton(
            DialogInterface.BUTTON_NEUTRAL,
            getString(R.string.cancel),
            DialogCancelClickListener
        )
        bookmarkDeletionDialog?.show()
    }

    /**
     * Confirm deletes with true. Cancel cancels the dialog, so its cancel listener clears the
     * restore flag.
     */
    private fun showDeleteDialogFor(issueItem: IssueItem) {
        deletionDialog?.setTitle(getString(R.string.my_library_issue_deletion_title))
        deletionDialog?.setMessage(getString(R.string.my_library_entitlement_deletion_confirmation))
        deletionDialog?.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.confirm),
            DialogInterface.OnClickListener { _, _ ->
                presenter.deleteIssue(issueItem, true)
            }
        )

        deletionDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            DialogCancelClickListener
        )
        deletionDialog?.show()
    }

    /**
     * Sticky, so an event posted before registration is still shown. The presenter builds the text
     * from the event's count and names for the current tab.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onExpiredIssuesCompleted(issuesDeleted: ExpiredIssuesDeletedEvent) {
        showMessage(presenter.getDeletionMessage(
            presenter.getLibraryTabId(),
            issuesDeleted.size,
            issuesDeleted.issueName,
            issuesDeleted.publicationName
        ))
    }

    /**
     * Tab visibility follows the tab count before the pager is shown again.
     */
    private fun showLibrary() {
        showTabsIfNeeded()
        binding.libraryViewPager.show()
    }

    /**
     * Deselects everything before hiding the select-all view.
     */
    fun hideSelectAllView() {
        onSelectAllChanged(false)
        binding.librarySelectAll.hide()
    }

    fun showSelectAllView() {
        // The listener is attached again each time the view is shown.
        binding.librarySelectAll.setOnSelectAllListener(this)
        binding.librarySelectAll.show()
    }

    /**
     * The pager stays hidden while the sync view shows an indeterminate bar, until SYNCED calls
     * showLibrary.
     */
    private fun showSyncInProgress() {
        binding.libraryViewPager.hide()
        binding.librarySyncView.show()
        binding.librarySyncProgressBar.isIndeterminate = true
    }

    private fun hideSyncInProgress() {
        binding.librarySyncView.hide()
    }

    /**
     * Changes the flags on the toolbar's existing layout params. Scroll with enterAlways lets the
     * toolbar scroll away and come back on any upward scroll, while NO_SCROLL pins it.
     */
    private fun collapsingToolbarScroll(enable: Boolean = true) {
        val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        if (enable) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    /**
     * Enabling restores the tab strip's visibility by tab count, while disabling only disables the
     * strip and does not hide it.
     */
    fun toggleViewPagerSwipe(enable: Boolean) {
        binding.libraryViewPager.setSwipeable(enable)
        if (enable) {
            showTabsIfNeeded()
        } else {
            binding.libraryTabLayout.disable()
        }
    }

    private fun showTabsIfNeeded() {
        binding.libraryTabLayout.visibility = if (areTabsEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing outside edit mode. Otherwise the callback stores the state, and invalidate
     * makes the action mode prepare its menu again.
     */
    private fun setDownloadMenuItemEnabled(enabled: Boolean) {
        editActionMode?.let {
            multipleSelectionModeListener?.setDownloadMenuItemEnabled(enabled)
            it.invalidate()
        }
    }

    private fun setDeleteMenuItemEnabled(enabled: Boolean) {
        editActionMode?.let {
            multipleSelectionModeListener?.setDeleteMenuItemEnabled(enabled)
            it.invalidate()
        }
    }

    private fun setArchiveMenuItemEnabled(enabled: Boolean) {
        editActionMode?.let {
            multipleSelectionModeListener?.setArchiveMenuItemEnabled(enabled)
            it.invalidate()
        }
    }

    private fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        editActionMode?.let {
            multipleSelectionModeListener?.setUnarchiveMenuItemEnabled(enabled)
            it.invalidate()
        }
    }

    private fun getDownloadMenuItemEnabled() = multipleSelectionModeListener?.isDownloadMenuItemEnabled() ?: false

    private fun getDeleteMenuItemEnabled() = multipleSelectionModeListener?.isDeleteMenuItemEnabled() ?: false

    private fun getArchiveMenuItemEnabled() = multipleSelectionModeListener?.isArchiveMenuItemEnabled() ?: false

    private fun getUnarchiveMenuItemEnabled() = multipleSelectionModeListener?.isUnarchiveMenuItemEnabled() ?: false

    /**
     * The action mode's title is set from the presenter and its menu is prepared again.
     */
    private fun refreshBulkModeTitle() {
        editActionMode?.run {
            title = presenter.getBulkModeTitle()
            invalidate()
        }
    }

    private fun changeStatusBarColor(@ColorRes colorInt: Int) {
        activity?.let {
            it.window.run {
                // The window needs this flag for statusBarColor to take effect. The colour is
                // resolved from the fragment's context and skipped when there is none.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                this@LibraryFragment.context?.run {
                    statusBarColor = ContextCompat.getColor(this, colorInt)
                }
            }
        }
    }
}
