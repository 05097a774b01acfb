/*
 * Shows a table of contents of stories, choosing for each row between a horizontal article card
 * and a square story tile. getItemViewType picks view type 1 or 2 from the story's image, excerpt
 * and image size. onCreateViewHolder maps 1 to ArticleCardViewHolder and every other value to
 * StoryItemViewHolder, and onBindViewHolder dispatches on the holder's class to one of two bind
 * methods. Both bind methods pick the device-dependent image, fill section and reading time, and
 * report taps to the optional listener.
 */
package app.ui.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity
import com.calnovo.baseapplication.common.presentation.common.view.ArticleCardViewHolder
import com.calnovo.baseapplication.common.presentation.common.view.StoryItemViewHolder
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.calnovo.common.presentation.view.ShimmerProvider
import app.ui.binding.StoryRecyclerItemHorizontalBinding
import app.ui.binding.StorySquareBinding
import app.resources.util.StringUtils2
import com.calnovo.sdk.R as SdkR

class TocStoryAdapter(
    protected override val context: Context,
    private val dataSet: List<TocStoryEntity>,
    var listener: TocIssueClickListener? = null
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(), ShimmerProvider {
    override val shimmerLayoutId: Int = R.layout.toc_story_recycler_item_ghost_mode

    override val shimmerSpanCount: Int? = null

    /**
     * Resolved from resources on every access, unlike shimmerLayoutId, which is fixed at
     * construction.
     */
    override val shimmerItemAmount: Int
        get() = context.resources.getInteger(R.integer.list_child_count)

    override fun getItemCount() = dataSet.size

    override fun getItemViewType(position: Int): Int {
        // Positions beyond the story list fall back to the base class's type. onCreateViewHolder
        // treats any value other than 1 as a square tile.
        return if (position >= dataSet.size) {
            super.getItemViewType(position)
        } else {
            // Tablets use the landscape image and other devices the portrait one, the same choice
            // the bind methods make.
            val imageUrl = if (context.resources.getBoolean(SdkR.bool.is_tablet)) {
                dataSet[position].imageLandscape
            } else {
                dataSet[position].imagePortrait
            }
            // With no image, a story without an excerpt gets the card (1) and one with an excerpt
            // gets the square tile (2).
            if (StringUtils2.isEmptyText(imageUrl) && StringUtils2.isEmptyText(dataSet[position].excerpt)) {
                1
            } else if (StringUtils2.isEmptyText(imageUrl)) {
                2
            } else {
                // aspectRatio wins when it is present. For example, 0.75 gives 1 (card), 1.5 gives
                // 2 (tile), and exactly 1 also gives 2.
                val aspectRatio = dataSet[position].aspectRatio
                if (aspectRatio != null) {
                    if (aspectRatio < 1) {
                        1
                    } else {
                        2
                    }
                } else if (dataSet[position].width != null && dataSet[position].height != null) {
                    // Both dimensions must exceed their limits. 200x400 gives 1, while 200x300 or
                    // 160x400 give 2; if either is missing, the story falls through to 1.
                    if (dataSet[position].width!! > 160 && dataSet[position].height!! > 330) {
                        1
                    } else {
                        2
                    }
                } else {
                    1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tocStoryEntity = dataSet[position]
        // Holders of any other class are left unbound.
        when (holder) {
            is StoryItemViewHolder -> bindSquareIssueViewHolder(holder, tocStoryEntity, position)
            is ArticleCardViewHolder -> bindHorizontalIssueViewHolder(holder, tocStoryEntity, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding = StoryRecyclerItemHorizontalBinding.inflate(layoutInflater, parent, false)
            ArticleCardViewHolder(binding)
        } else {
            val binding = StorySquareBinding.inflate(layoutInflater, parent, false)
            StoryItemViewHolder(binding)
        }
    }

    private fun bindHorizontalIssueViewHolder(
        issueViewHolderHorizontal: ArticleCardViewHolder,
        tocStoryEntity: TocStoryEntity,
        position: Int
    ) {
        val imageUrl = if (context.resources.getBoolean(SdkR.bool.is_tablet)) {
            tocStoryEntity.imageLandscape
        } else {
            tocStoryEntity.imagePortrait
        }
        val section = if (tocStoryEntity.section.isEmpty()) {
            context.getString(R.string.in_this_issue_title)
        } else {
            tocStoryEntity.section
        }
        var tocTime: String? = null
        // A null reading time, or one starting with "0" such as "0" or "05", shows nothing. "5"
        // becomes "5 " followed by the product_minutes string.
        if (tocStoryEntity.readingTime?.startsWith("0") == false) {
            tocTime =
                tocStoryEntity.readingTime + " " + context.resources.getString(R.string.product_minutes)
        }
        issueViewHolderHorizontal.setup(
            issueName = null,
            title = tocStoryEntity.title,
            section = section,
            publicationName = null,
            excerpt = tocStoryEntity.excerpt,
            readingTime = tocTime ?: "",
            imageUrl = imageUrl,
            titleMaxLines = 3,
            maxLineCount = 3
        )
        // listener is read when the tap happens, so it can be set after binding. The position
        // passed is the one from this bind.
        issueViewHolderHorizontal.layout.root.setOnClickListener { v -> listener?.onTocIssueClicked(v, tocStoryEntity, position) }
        // The accessibility label formats the story title into a11y_list_article_card.
        issueViewHolderHorizontal.layout.root.contentDescription =
            context.resources.getString(R.string.a11y_list_article_card, tocStoryEntity.title)
    }

    /**
     * Same steps as the card binding, except that its setup call passes no titleMaxLines or
     * maxLineCount.
     */
    private fun bindSquareIssueViewHolder(
        storyViewHolderSquare: StoryItemViewHolder,
        tocStoryEntity: TocStoryEntity,
        position: Int
    ) {
        val imageUrl = if (context.resources.getBoolean(SdkR.bool.is_tablet)) {
            tocStoryEntity.imageLandscape
        } else {
            tocStoryEntity.imagePortrait
        }
        val section = if (tocStoryEntity.section.isEmpty()) {
            context.getString(R.string.in_this_issue_title)
        } else {
            tocStoryEntity.section
        }
        var tocTime: String? = null
        // Same reading-time rule as the card: a null value or a leading "0" gives an empty string.
        if (tocStoryEntity.readingTime?.startsWith("0") == false) {
            tocTime =
                tocStoryEntity.readingTime + " " + context.resources.getString(R.string.product_minutes)
        }
        storyViewHolderSquare.setup(
            issueName = null,
            title = tocStoryEntity.title,
            section = section,
            publicationName = null,
            excerpt = tocStoryEntity.excerpt,
            readingTime = tocTime ?: "",
            imageUrl = imageUrl
        )
        storyViewHolderSquare.layout.root.setOnClickListener { v -> listener?.onTocIssueClicked(v, tocStoryEntity, position) }
        storyViewHolderSquare.layout.root.contentDescription =
            context.resources.getString(R.string.a11y_list_article_card, tocStoryEntity.title)
    }

    /**
     * Receives the tapped row's root view, its story and its bind-time position.
     */
    interface TocIssueClickListener {
        fun onTocIssueClicked(view: View, tocStoryEntity: TocStoryEntity, position: Int)
    }
}
