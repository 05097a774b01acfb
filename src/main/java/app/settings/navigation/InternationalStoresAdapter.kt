/*
 * Lists newsstand stores in a RecyclerView, one row per dataset entry, and tells each row which
 * store id is current so it can be marked. The id reaches a holder both when it is created and at
 * every bind. setCurrentNewsstandId replaces the id and redraws all rows, and taps are forwarded
 * to the given listener.
 */
package app.settings.navigation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.braintree.error.NewsstandView
import app.settings.navigation.holder.InternationalStoreViewHolder
import app.ui.binding.InternationalStoreItemBinding

/**
 * Adapter for the International store items.
 */
class InternationalStoresAdapter(
    private val context: Context,
    private val dataset: List<NewsstandView>,
    private var currentNewsstandId: Int,
    private val listener: OnNewsstandClickListener
) : RecyclerView.Adapter<InternationalStoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InternationalStoreViewHolder {
        val binding = InternationalStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InternationalStoreViewHolder(binding, currentNewsstandId)
    }

    override fun onBindViewHolder(holder: InternationalStoreViewHolder, position: Int) {
        // Handed over at each bind, so a rebound holder marks the store that is current now.
        holder.currentNewsstandId = currentNewsstandId
        holder.bindData(context, dataset[position], listener)
    }

    override fun getItemCount() = dataset.size

    fun setCurrentNewsstandId(currentNewsstandId: Int) {
        this.currentNewsstandId = currentNewsstandId
        // A full refresh rebinds every visible row, so the mark moves off the previous store as
        // well as onto the new one.
        notifyDataSetChanged()
    }

    interface OnNewsstandClickListener {
        fun onClickNewsstand(newsstand: NewsstandView)
    }
}
