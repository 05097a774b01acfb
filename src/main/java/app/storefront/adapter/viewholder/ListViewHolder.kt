package app.storefront.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StorefrontListViewHolderBinding

/**
 * The storefront's titled list row (issues, stories or recommendations).
 */
class ListViewHolder(val binding: StorefrontListViewHolderBinding) : RecyclerView.ViewHolder(binding.root)
