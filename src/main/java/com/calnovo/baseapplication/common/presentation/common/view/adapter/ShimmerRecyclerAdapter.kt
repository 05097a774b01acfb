/*
 * Subclasses create and bind the data rows. Placeholder rows of the ShimmerProvider layout are
 * appended, shimmerItemAmount of them, but only while loading is true. Positions below the data
 * size are data, and every position past it is a placeholder. setLoading and clearDataSet both
 * refresh the whole list.
 */
package com.calnovo.baseapplication.common.presentation.common.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calnovo.common.presentation.view.ShimmerProvider

/**
 * Shows the items of data and, while loading, placeholder rows after them. The list is the
 * caller's: items it adds show after a notify.
 */
abstract class ShimmerRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    context: Context?,
    private val data: List<T>?
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(), ShimmerProvider {

    /**
     * context!! throws at construction when null is passed, so subclasses can use context without
     * null checks.
     */
    final override val context: Context = context!!

    private var loading = false

    /**
     * A null list counts as empty, giving only placeholder rows while loading.
     */
    private val dataSize get() = data?.size ?: 0

    abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindDataViewHolder(viewHolder: VH, position: Int)

    /**
     * Valid only below dataSize; a null list or a placeholder position throws.
     */
    fun getItem(position: Int): T = data!![position]

    fun setLoading(loading: Boolean) {
        // Notifies only on a real change, so repeating the same state causes no full rebind.
        if (this.loading != loading) {
            this.loading = loading
            notifyDataSetChanged()
        }
    }

    /**
     * Empties the caller's list itself, so that the items added next start a new list.
     */
    fun clearDataSet() {
        (data as? MutableList<T>)?.clear()
        // Runs even when the list is not a MutableList and nothing was cleared.
        notifyDataSetChanged()
    }

    /**
     * For example, 5 items while loading with shimmerItemAmount 3 give 8 rows, with positions 5 to
     * 7 as placeholders.
     */
    override fun getItemCount(): Int = dataSize + if (loading) shimmerItemAmount else 0

    /**
     * Data positions fall back to the base view type, 0 unless a subclass overrides this.
     */
    override fun getItemViewType(position: Int): Int =
        if (position >= dataSize) SHIMMER_VIEW_TYPE else super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SHIMMER_VIEW_TYPE) {
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(shimmerLayoutId, parent, false)
            ) {}
        } else {
            onCreateDataViewHolder(parent, viewType)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows are not bound; their inflated layout shows as is.
        if (position < dataSize) {
            onBindDataViewHolder(holder as VH, position)
        }
    }

    private companion object {
        /**
         * Data view types must differ from 100, or those rows would be created as placeholders.
         */
        private const val SHIMMER_VIEW_TYPE = 100
    }
}
