/*
 * Shows a list of Story items as either a square card or a horizontal card, choosing per position
 * from the image, the excerpt, the aspect ratio and the size. The ShimmerProvider values describe
 * the placeholder rows drawn by ShimmerRecyclerAdapter. getItemViewType returns 1 or 2, and
 * onCreateDataViewHolder inflates the square binding for 2 and the horizontal binding otherwise.
 * onBindDataViewHolder then dispatches on the holder's class to the matching bind method. Each
 * bind method fills the headings and the time and sends taps to the optional listener with the
 * item and its position.
 */
package com.calnovo.baseapplication.common.presentation.story.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.common.view.ArticleCardViewHolder
import com.calnovo.baseapplication.common.presentation.common.view.adapter.ShimmerRecyclerAdapter
import com.calnovo.baseapplication.common.presentation.common.view.StoryItemViewHolder
import com.calnovo.common.presentation.view.ShimmerProvider

import app.core.common.presentation.ui.story.model.Story
import app.ui.binding.StoryRecyclerItemHorizontalBinding
import app.ui.binding.StorySquareBinding
import app.resources.util.StringUtils2
import app.resources.util.common.DateUtils

class StoryRecyclerAdapter(
    context: Context?,
    private var data: List<Story>,
    private val onClickIssueItemListener: OnClickIssueItemListener?
) : ShimmerRecyclerAdapter<Story, RecyclerView.ViewHolder>(
    context, data
),
    ShimmerProvider {

    interface OnClickIssueItemListener {
        fun onClickIssueItem(story: Story, position: Int)
    }

    override val shimmerLayoutId: Int = R.layout.feature_article_item_ghost_mode
    /**
     * A null span count is returned as-is to the shimmer base.
     */
    override val shimmerSpanCount: Int? = null

    /**
     * With a related issue, the headings are its publication and issue names. Without one, the
     * category and author are shown only when the author is non-empty; otherwise both headings are
     * empty.
     */
    private fun bindHorizontalStoryViewHolder(holder: ArticleCardViewHolder, item: Story, position: Int) {
        item.relatedIssue.apply {
            val headingPublicationCategory = if (this != null) {
                publicationName
            } else {
                if (item.author.isNotEmpty()) item.category
                else ""
            }
            val headingIssueAuthor = if (this != null) {
                issueName
            } else {
                if (item.author.isNotEmpty()) item.author
                else ""
            }
            // A reading time of 5 gives "5 " followed by the minutes string, while null, 0 or a
            // negative value falls back to the formatted publication date or an empty string.
            val time = if (item.readingTime != null && item.readingTime!! > 0) {
                "${item.readingTime} ${context.resources.getString(R.string.product_minutes)}"
            } else {
                DateUtils.formatPublicationDate(item.publicationDate).orEmpty()
            }

            holder.setup(
                headingIssueAuthor,
                item.title,
                null,
                headingPublicationCategory,
                item.excerpt.orEmpty(),
                time,
                item.image,
                3,
                10
            )
            // The position is captured at bind time, so it can be stale if items move without a
            // rebind.
            holder.itemView.setOnClickListener {
                onClickIssueItemListener?.onClickIssueItem(item, position)
            }
        }
    }

    /**
     * Headings come only from the related issue and are both empty when there is none.
     */
    private fun bindSquareStoryViewHolder(holder: StoryItemViewHolder, item: Story, position: Int) {
        item.relatedIssue.apply {
            val headingPublication = if (this != null) {
                publicationName
            } else {
                ""
            }
            val headingIssue = if (this != null) {
                issueName
            } else {
                ""
            }
            // Unlike the horizontal card, there is no date fallback here, so a null reading time
            // leaves the time empty.
            val time = item.readingTime?.let { "$it ${context.resources.getString(R.string.product_minutes)}" }.orEmpty()
            holder.setup(
                headingIssue,
                item.title,
                null,
                headingPublication,
                item.excerpt.orEmpty(),
                time,
                item.image
            )
            holder.itemView.setOnClickListener {
                onClickIssueItemListener?.onClickIssueItem(item, position)
            }
        }
    }

    // View types: 1 is the horizontal card, 2 is the square card
    override fun getItemViewType(position: Int): Int {
        // Positions past the data, such as placeholder rows, keep the base class's view type.
        return if (position >= data.size) {
            super.getItemViewType(position)
        } else {
            // Without an image, a story with no excerpt gets the horizontal card and one with an
            // excerpt gets the square card.
            if (StringUtils2.isEmpty(data[position].image) && StringUtils2.isEmpty(data[position].excerpt)) {
                1
            } else if (StringUtils2.isEmpty(data[position].image)) {
                2
            } else {
                // An aspect ratio of 0.75 gives 1 and 1.0 gives 2; the ratio takes precedence over
                // width and height.
                val aspectRatio = data[position].aspectRatio
                if (aspectRatio != null) {
                    if (aspectRatio < 1) {
                        1
                    } else {
                        2
                    }
                } else {
                    // Both dimensions must be known, and then either one being small is enough:
                    // 200x300 gives 2 because 300 is at most 330, 200x400 gives 1, and a missing
                    // dimension gives 1.
                    if (data[position].width != null && data[position].height != null &&
                        (data[position].width!! <= 160 || data[position].height!! <= 330)
                    )
                        2
                    else
                        1
                }
            }
        }
    }

    /**
     * Read from resources on every access, not cached.
     */
    override val shimmerItemAmount: Int get() = context.resources.getInteger(R.integer.list_child_count)

    /**
     * A holder of any other class is left unbound.
     */
    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (viewHolder) {
            is StoryItemViewHolder -> {
                bindSquareStoryViewHolder(viewHolder, item, position)
            }
            is ArticleCardViewHolder -> {
                bindHorizontalStoryViewHolder(viewHolder, item, position)
            }
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Every view type other than 2 gets the horizontal card.
        return if (viewType == 2) {
            StoryItemViewHolder(StorySquareBinding.inflate(layoutInflater, parent, false))
        } else {
            ArticleCardViewHolder(StoryRecyclerItemHorizontalBinding.inflate(layoutInflater, parent, false))
        }
    }
}
