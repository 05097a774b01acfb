/*
 * A RecyclerView adapter over a mixed list that picks a row layout from each item's class: square
 * story, table-of-contents story, or compact issue as the fallback. Binding, however, follows the
 * adapter-wide type string, not the item's class, so type has to match what the list holds.
 * getItemViewType and onCreateViewHolder share the codes 1 and 5. Row clicks go to
 * OnClickItemListener together with listCode, position, type and title. The setters can change
 * these after construction.
 */
package com.calnovo.baseapplication.common.presentation.common.view.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IssueRecyclerItemHorizontalBinding
import app.ui.binding.StoryRecyclerItemSquareBinding
import app.ui.binding.TocStoryRecyclerItemBinding
import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2
import com.calnovo.baseapplication.common.presentation.common.view.adapter.BaseRecyclerAdapter
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import com.calnovo.baseapplication.common.presentation.common.view.story.StorySquareViewHolder
import com.calnovo.baseapplication.common.presentation.common.view.story.TocStoryViewHolder
import com.calnovo.baseapplication.common.presentation.library.view.holder.CompactIssueViewHolder

/**
 * mDataset is kept as the caller's list, not copied, so getItemCount and binding see later changes
 * made to it.
 */
class StatefulView constructor(
    private val mContext: Context,
    private val mDataset: ArrayList<CalnovoBaseRecyclerItem>,
    private var mOnClickItemListener: OnClickItemListener?,
    private var listCode: String?,
    private var type: String?,
    private var title: String?
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mDataset.size
    }

    // 1: square article card, 5: table-of-contents article card
    override fun getItemViewType(position: Int): Int {
        // A StoryEntity maps to 1 and a TocStoryEntity to 5. Anything else takes the base
        // adapter's value, which onCreateViewHolder turns into a compact issue row.
        val item = mDataset[position]
        return when (item) {
            is StoryEntity -> 1
            is TocStoryEntity -> 5
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch depends on type, not on the holder, so with "article" a list item that is not
        // a StoryEntity throws a ClassCastException here. The holder casts are soft: a holder of
        // the wrong kind just skips setup and the click wiring.
        when (type) {
            "article" -> {
                val item = mDataset[position] as StoryEntity
                (holder as? StorySquareViewHolder)?.setup(
                    item.title,
                    item.issue,
                    item.publication,
                    item.excerpt,
                    item.readingTime,
                    item.thumbnail
                )

                (holder as? StorySquareViewHolder)?.layout?.let { binding ->
                    binding.root.setOnClickListener {
                        // listCode and type are read at click time, so values from setListCode or
                        // setType after binding still reach the listener. A null value is passed
                        // as an empty string.
                        mOnClickItemListener?.let { listener ->
                            listener.onClickRecyclerItem(
                                binding.root,
                                item,
                                listCode ?: "",
                                position,
                                type ?: "",
                                item.title ?: ""
                            )
                        }
                    }
                }

                // Gives screen readers a spoken label built from the story title.
                holder.itemView.contentDescription = context.resources.getString(R.string.a11y_list_article_card, item.title)
            }
            "toc_article" -> {
                val item = mDataset[position] as TocStoryEntity
                // The tablet boolean resource picks the landscape image on tablets and the
                // portrait one elsewhere.
                val url = if (context.resources.getBoolean(com.calnovo.sdk.R.bool.is_tablet)) {
                    item.imageLandscape
                } else {
                    item.imagePortrait
                }

                // An empty section name falls back to the generic "in this issue" heading.
                val section = if (item.section.isEmpty()) {
                    context.getString(R.string.in_this_issue_title)
                } else {
                    item.section
                }

                (holder as? TocStoryViewHolder)?.setup(
                    item.title, section, item.excerpt,
                    item.readingTime ?: "", url
                )

                (holder as? TocStoryViewHolder)?.layout?.let { binding ->
                    binding.root.setOnClickListener {
                        mOnClickItemListener?.let { listener ->
                            listener.onClickRecyclerItem(
                                binding.root,
                                item,
                                listCode ?: "",
                                position,
                                type ?: "",
                                item.title
                            )
                        }
                    }
                }

                holder.itemView.contentDescription = context.resources.getString(R.string.a11y_list_article_card, item.title)
            }
            else -> {
                // A soft cast: an item that is not an IssueView binds empty text and a cleared
                // cover instead of crashing.
                val item = mDataset[position] as? IssueView

                holder.itemView.setOnClickListener {
                    // The click is ignored until type, title and listCode are all set. The
                    // listener gets the cover image view rather than the whole row, and
                    // findViewById with !! throws if the layout has no iv_cover.
                    if (type != null && title != null && listCode != null) {
                        mOnClickItemListener?.let {
                            it.onClickRecyclerItem(
                                holder.itemView.findViewById<View>(R.id.iv_cover)!!,
                                mDataset[position],
                                listCode!!,
                                position,
                                type!!,
                                title!!
                            )
                        }
                    }
                }

                // When there is no cover URL the image is cleared, so a recycled row does not keep
                // the previous issue's cover.
                item?.coverImage?.let {
                    ImageLoader.loadImage(holder.itemView.findViewById<ImageView>(R.id.iv_cover)!!, StringUtils2.formatImageUrl(it))
                } ?: holder.itemView.findViewById<ImageView>(R.id.iv_cover)?.setImageDrawable(null)
                holder.itemView.findViewById<TextView>(R.id.tv_publication_name)?.text = item?.publicationName
                holder.itemView.findViewById<TextView>(R.id.tv_issue_name)?.text = item?.issueName
                holder.itemView.contentDescription = context.resources.getString(R.string.a11y_list_issue_card,
                        item?.publicationName, item?.issueName)
            }
        }

    }

    /**
     * Exposes the constructor context. The bind code uses it to read resources.
     */
    override val context: Context
        get() = mContext

    /**
     * Creates the layout for the code from getItemViewType, and any code other than 1 or 5 gets
     * the compact issue layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> StorySquareViewHolder(
                StoryRecyclerItemSquareBinding.inflate(inflater, parent, false)
            )
            5 -> TocStoryViewHolder(
                TocStoryRecyclerItemBinding.inflate(inflater, parent, false)
            )
            else -> CompactIssueViewHolder(
                IssueRecyclerItemHorizontalBinding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * Rows that are already bound pick up the new value on their next click, because their click
     * handlers read the field at that moment.
     */
    fun setListCode(listCode: String) {
        this.listCode = listCode
    }

    fun setOnClickItemListener(mOnClickItemListener: OnClickItemListener?) {
        this.mOnClickItemListener = mOnClickItemListener
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Only the next bind uses a new type to choose its branch, so rows that are already bound keep
     * their old layout until they are rebound.
     */
    fun setType(type: String) {
        this.type = type
    }

    /**
     * Called with the view that was tapped, the item, and the adapter's list code, position, type
     * and title.
     */
    interface OnClickItemListener {
        fun onClickRecyclerItem(
            view: View,
            item: CalnovoBaseRecyclerItem,
            listCode: String,
            position: Int,
            type: String,
            title: String
        )
    }
}
