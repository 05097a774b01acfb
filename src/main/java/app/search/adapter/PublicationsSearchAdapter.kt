/*
 * Makes and fills the result cards for publications: each card is inflated from the issue item
 * layout and given an IssueView's cover and names, while the base adapter supplies the items, the
 * count and the click handling.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.base.common.presentation.issue.model.IssueView
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2
import app.ui.binding.IssueRecyclerItemBinding

/**
 * Publications found, each as its latest issue's cover with the publication and issue names.
 */
class PublicationsSearchAdapter(
    items: List<IssueView>,
    listener: ItemClickListener<IssueView>
) : SearchResultsAdapter<IssueView>(items, listener) {

    private class Holder(val binding: IssueRecyclerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated unattached, because the RecyclerView adds the card to itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(IssueRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bind(holder: RecyclerView.ViewHolder, item: IssueView) {
        with((holder as Holder).binding) {
            // formatImageUrl turns a null cover into an empty address and gives one without a
            // scheme https.
            ImageLoader.loadImage(ivCover, StringUtils2.formatImageUrl(item.coverImage))
            tvPublicationName.text = item.publicationName
            tvIssueName.text = item.issueName
        }
    }
}
