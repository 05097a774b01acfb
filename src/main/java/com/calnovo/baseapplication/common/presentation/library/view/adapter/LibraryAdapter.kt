/*
 * Feeds a RecyclerView of library entries, giving single issues and single bookmarks their own
 * holders while both publication group types share a cover-stack holder. Lists arrive through
 * submitList and are diffed off the main thread by an AsyncListDiffer using LibraryDiffCallback,
 * and every lookup reads the differ's currentList. getItemViewType picks a LibraryViewType per
 * entry, onCreateViewHolder inflates the matching binding, and onBindViewHolder sets selection and
 * options visibility before binding data and wiring taps to singleListener or
 * publicationListenerLibrary. The constructor's libraryViewType only shapes the shimmer
 * placeholder.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LibraryBookmarkItemBinding
import app.ui.binding.ItemLibraryPublicationIssueBinding
import app.ui.binding.ItemLibrarySingleIssueBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.library.view.DownloadProgressButton
import com.calnovo.baseapplication.common.presentation.library.view.holder.BaseViewHolder
import com.calnovo.baseapplication.common.presentation.library.view.holder.BookmarkViewHolder
import com.calnovo.baseapplication.common.presentation.library.view.holder.CoverStackViewHolder
import com.calnovo.baseapplication.common.presentation.library.view.holder.IssueViewHolder2
import com.calnovo.common.presentation.view.ShimmerProvider
import app.ui.library.model.BookmarkListEntry
import app.ui.library.model.IssueGroup
import app.ui.library.model.IssueListEntry
import app.core.base.presentation.library.model.items.LibraryItem
import app.ui.library.model.LibraryListEntry
import app.ui.library.model.PublicationItem
import app.ui.library.model.BookmarkGroup

/**
 * Multiplier that lifts the publication id above the issue part in getItemId; ids stay distinct
 * only while that issue part stays below this value.
 */
private const val HUNDREDS_MILLIONS = 100000000L

class LibraryAdapter(private val context: Context, var libraryViewType: LibraryViewType) :
    RecyclerView.Adapter<BaseViewHolder>(), ShimmerProvider {

    /**
     * Receives clicks, long clicks, option taps and download cancels for single issue and bookmark
     * rows; while null, those taps do nothing.
     */
    var singleListener: LibraryItemListener? = null

    /**
     * Receives taps on publication cover-stack rows; while null, those taps do nothing.
     */
    var publicationListenerLibrary: PublicationItemClickListener? = null

    private val diffCallback: DiffUtil.ItemCallback<LibraryListEntry> = LibraryDiffCallback()

    /**
     * Holds the list on screen; diffs run in the background and the adapter is told of the changes
     * afterwards, so currentList, not the last submitted list, is the source for positions.
     */
    private var mDiffer = AsyncListDiffer(this, diffCallback)

    /**
     * Read at bind time for the options icon and at click time for the options button, so flipping
     * it only changes visible rows once they are rebound.
     */
    var isInBulkMode = false

    init {
        // Makes RecyclerView track rows by getItemId; it is set here in init, before any observer
        // registers, since RecyclerView throws if it changes once observers exist.
        setHasStableIds(true)
    }

    /**
     * Listeners are reassigned on every bind because holders are recycled, and each lambda
     * captures the item of this bind. Views a layout lacks are skipped by the safe calls.
     */
    private fun bindSingleListeners(libraryItem: LibraryItem, holder: BaseViewHolder) {
        holder.itemView.findViewById<View>(R.id.clickable_area)?.setOnClickListener {
                singleListener?.onClickLibraryView(libraryItem)
            }
        holder.itemView.findViewById<View>(R.id.clickable_area)?.setOnLongClickListener {
            singleListener?.onLongClickLibraryView(libraryItem)
            // Returning true consumes the long press so no ordinary click follows it.
            return@setOnLongClickListener true
        }
        holder.itemView.findViewById<View>(R.id.entitlement_recycler_item_mylib_options_rl)?.setOnClickListener {
            // In bulk mode the options button acts as a selection tap instead of opening the
            // options menu.
            if (isInBulkMode) {
                singleListener?.onClickLibraryView(libraryItem)
            } else {
                singleListener?.onClickMoreOptions(libraryItem)
            }
        }
        holder.itemView.findViewById<DownloadProgressButton>(R.id.download_issue_progress_btn)
            ?.setOnClickListener(onDownloadClickListener(libraryItem))

    }

    /**
     * Only cancel is forwarded, to stop a running download; finish and idle taps do nothing here.
     */
    private fun onDownloadClickListener(libraryItem: LibraryItem) =
        object :
            DownloadProgressButton.DownloadButtonClickListener {
            override fun onCancelButtonClick(view: View) {
                singleListener?.onStopDownloadingContent(libraryItem)
            }

            override fun onFinishButtonClick(view: View) {

            }

            override fun onIdleButtonClick(view: View) {

            }

        }

    private fun bindPublicationListeners(holder: CoverStackViewHolder, publicationId: Int, title: String) {
        holder.itemView.setOnClickListener {
            publicationListenerLibrary?.onPublicationItemClicked(publicationId, title)
        }
    }

    private fun showSingleBookmark(holder: BookmarkViewHolder, bookmarkEntry: BookmarkListEntry) {
        holder.bind(bookmarkEntry)
        bindSingleListeners(bookmarkEntry.bookmark, holder)
    }

    private fun showSingleIssue(holder: IssueViewHolder2, issueEntry: IssueListEntry) {
        holder.bind(issueEntry.issue)
        bindSingleListeners(issueEntry.issue, holder)
    }

    private fun showPublicationItems(holder: CoverStackViewHolder, publicationItem: PublicationItem, type: LibraryViewType) {
        // The holder is told whether the stack shows bookmarks or issues.
        val isBookmarksView = type == LibraryViewType.VIEW_TYPE_PUBLICATION_BOOKMARKS
        holder.bind(publicationItem.publicationName, publicationItem.coverImages, isBookmarksView)
        bindPublicationListeners(holder, publicationItem.publicationId, publicationItem.publicationName)
    }

    /**
     * Returns the enum ordinal, which LibraryViewType.get maps back; this works only while each
     * entry's value equals its ordinal. Entries matching none of the three checks fall to the
     * publication-bookmarks type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mDiffer.currentList[position]
        val type = when {
            item is IssueListEntry -> LibraryViewType.VIEW_TYPE_SINGLE_ISSUE
            item is IssueGroup -> LibraryViewType.VIEW_TYPE_PUBLICATION_ISSUES
            item is BookmarkListEntry -> LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK
            else -> LibraryViewType.VIEW_TYPE_PUBLICATION_BOOKMARKS
        }
        return type.ordinal
    }

    // Stable id built from the publication id, then the issue id and, for bookmarks, the page or story index.
    override fun getItemId(position: Int): Long {
        val item = mDiffer.currentList[position]
        return when (item) {
            is IssueListEntry -> item.issue.publicationId * HUNDREDS_MILLIONS + item.issue.issueId
            is IssueGroup -> item.publicationId.toLong()
            is BookmarkListEntry -> {
                // Example: publication 12, issue 345, pdfIndex 7 gives 12 * 100000000 + 34500 + 7
                // = 1200034507; a null pdfIndex falls back to storyId, then to 0.
                val position1: Long = item.bookmark.issueId * 100L
                val position2: Int = item.bookmark.pdfIndex ?: item.bookmark.storyId ?: 0
                item.bookmark.publicationId * HUNDREDS_MILLIONS + position1 + position2
            }
            is BookmarkGroup -> item.publicationId.toLong()
            else -> 0L
        }
    }

    override fun getItemCount(): Int {
        return mDiffer.currentList.size
    }

    fun getItem(position: Int): LibraryListEntry = mDiffer.currentList[position]

    /**
     * Replaces the shown list asynchronously; positions and counts change only after the diff
     * finishes.
     */
    fun submitList(list: List<LibraryListEntry?>) {
        mDiffer.submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both group view types share the cover-stack layout.
        return when (LibraryViewType.get(viewType)) {
            LibraryViewType.VIEW_TYPE_SINGLE_ISSUE -> IssueViewHolder2(
                ItemLibrarySingleIssueBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK -> BookmarkViewHolder(
                LibraryBookmarkItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> {
                CoverStackViewHolder(ItemLibraryPublicationIssueBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item: LibraryListEntry = mDiffer.currentList[position]

        // Selection overlay and options icon are set for every row before the type-specific bind,
        // so a recycled view does not keep the previous item's state.
        configureBulkModeIfSelected(holder, item)
        configureMoreOptionsAction(holder)

        val type = LibraryViewType.get(getItemViewType(position))
        when (type) {
            LibraryViewType.VIEW_TYPE_SINGLE_ISSUE -> showSingleIssue(
                holder as IssueViewHolder2,
                item as IssueListEntry
            )
            LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK -> showSingleBookmark(
                holder as BookmarkViewHolder, item as BookmarkListEntry
            )
            else -> {
                // Group rows must be PublicationItem entries; any other entry here makes the cast
                // throw.
                holder as CoverStackViewHolder
                showPublicationItems(holder, item as PublicationItem, type)
            }
        }
    }

    private fun configureBulkModeIfSelected(holder: BaseViewHolder, libraryItem: LibraryListEntry) {
        holder.itemView.findViewById<View>(R.id.issue_checkable_layer_id)
            ?.visibility = if (libraryItem.isSelected) View.VISIBLE else View.GONE
    }

    private fun configureMoreOptionsAction(holder: BaseViewHolder) {
        holder.itemView.findViewById<ImageView>(R.id.iv_options)
            ?.visibility = if(isInBulkMode) View.GONE else View.VISIBLE
    }

    /**
     * Placeholder row count, read from resources while content loads.
     */
    override val shimmerItemAmount: Int
        get() = context.resources.getInteger(R.integer.list_child_count)

    @get:LayoutRes
    override val shimmerLayoutId: Int get() = when(libraryViewType) {
        LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK -> R.layout.bookmark_ghost_mode
        else -> R.layout.issue_item_ghost_mode
    }

    /**
     * Column count for the placeholder grid, again chosen from the adapter-level view type.
     */
    override val shimmerSpanCount: Int get() = context.resources.getInteger(
        when(libraryViewType) {
            LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK -> R.integer.bookmarks_columns
            else -> R.integer.issues_columns
        }
    )
}
