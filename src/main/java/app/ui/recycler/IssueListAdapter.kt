/*
 * Binds IssueView items, supplied by the base adapter through getItem, into cover cards. For each
 * row it toggles the bulk-selection layer, loads or clears the cover, fills the publication and
 * issue names, and wires tap and long-press to the optional IssueClickListener together with this
 * list's identifier. The overridden shimmer values name the ghost-mode layout, a count read from
 * resources and no span count.
 */
package app.ui.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.audiencemedia.app2189.R
import app.ui.binding.IssueRecyclerItemBinding
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2
import com.calnovo.baseapplication.common.presentation.common.view.adapter.ShimmerRecyclerAdapter
import com.calnovo.baseapplication.common.presentation.library.view.holder.IssueViewHolder
import com.calnovo.common.presentation.view.ShimmerProvider
import app.core.base.common.presentation.issue.model.IssueView

class IssueListAdapter(
    context: Context?,
    private val mListener: IssueClickListener?,
    private val issueListIdentifier: String,
    dataSet: List<IssueView>,
) : ShimmerRecyclerAdapter<IssueView, IssueViewHolder>(context, dataSet), ShimmerProvider {
    override val shimmerSpanCount: Int? = null

    /**
     * This is read from the list_child_count resource on each access rather than cached.
     */
    override val shimmerItemAmount: Int
        get() = context.resources.getInteger(R.integer.list_child_count)

    override val shimmerLayoutId: Int
        get() = R.layout.issue_item_ghost_mode

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = IssueRecyclerItemBinding.inflate(layoutInflater, parent, false)
        return IssueViewHolder(binding)
    }

    override fun onBindDataViewHolder(issueViewHolder: IssueViewHolder, position: Int) {
        val publicationIssueView: IssueView = getItem(position)
        configureBulkModeIfSelected(issueViewHolder, publicationIssueView)

        // When there is no cover URL, the image view is cleared so it does not show a recycled
        // cover.
        publicationIssueView.coverImage?.also { imgUrl ->
            issueViewHolder.itemView.findViewById<ImageView>(R.id.iv_cover)?.let {
                // The stored cover value goes through formatImageUrl before loading. also returns
                // the URL, so the clearing branch below runs only when coverImage is null.
                ImageLoader.loadImage(it, StringUtils2.formatImageUrl(imgUrl))
            }
        } ?: issueViewHolder.itemView.findViewById<ImageView>(R.id.iv_cover)?.setImageDrawable(null)

        // A missing view is skipped through the safe call, so layouts without these TextViews
        // still bind.
        issueViewHolder.itemView.findViewById<TextView>(R.id.tv_publication_name)?.also {
            it.text = publicationIssueView.publicationName
        }

        issueViewHolder.itemView.findViewById<TextView>(R.id.tv_issue_name)?.also {
            it.text = publicationIssueView.issueName
        }
        // The cover view is preferred as the reported view, falling back to the whole row. The
        // position passed is the one captured at bind time.
        issueViewHolder.itemView.setOnClickListener {
            mListener?.onClickIssueItem(
                view = issueViewHolder.itemView.findViewById<View>(R.id.iv_cover) ?: it,
                issueView = publicationIssueView,
                issueListIdentifier = issueListIdentifier,
                position = position
            )
        }
        issueViewHolder.itemView.setOnLongClickListener {
            mListener?.onLongClickIssueItem(
                view = issueViewHolder.itemView.findViewById<View>(R.id.iv_cover) ?: it,
                issueView = publicationIssueView,
                issueListIdentifier = issueListIdentifier,
                position = position
            )
            // Returning true consumes the long press, so no ordinary click is delivered with it.
            true
        }
    }

    private fun configureBulkModeIfSelected(
        issueViewHolder: IssueViewHolder,
        publicationIssueView: IssueView
    ) {
        // Every bind sets the layer to VISIBLE or GONE, so a recycled row never keeps the previous
        // item's selection state. Rows without checkable_layer are skipped.
        issueViewHolder.itemView.findViewById<View>(R.id.checkable_layer)?.also { checkableLayer ->
            val visibility = if (publicationIssueView.isSelected) View.VISIBLE else View.GONE
            checkableLayer.visibility = visibility
        }
    }

    /**
     * Both callbacks receive the same arguments. extra defaults to null, and this adapter never
     * sets it.
     */
    interface IssueClickListener {
        fun onClickIssueItem(
            view: View,
            issueView: IssueView,
            issueListIdentifier: String,
            position: Int,
            extra: String? = null,
        )

        fun onLongClickIssueItem(
            view: View,
            issueView: IssueView,
            issueListIdentifier: String,
            position: Int,
            extra: String? = null,
        )
    }
}
