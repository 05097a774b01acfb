package app.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid of search results; each kind of result makes and fills its own cards. The list is the
 * results screen's, refreshed with a notify.
 */
abstract class SearchResultsAdapter<T>(
    private val items: List<T>,
    private val listener: ItemClickListener<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener<T> {
        fun onClick(view: View, item: T, position: Int)
    }

    protected abstract fun bind(holder: RecyclerView.ViewHolder, item: T)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        bind(holder, item)
        holder.itemView.setOnClickListener { listener.onClick(it, item, position) }
    }
}
