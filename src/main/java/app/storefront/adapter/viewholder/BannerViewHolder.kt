package app.storefront.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.binding.StorefrontBannerViewHolderBinding

/**
 * The storefront's banner row: a pager of banners.
 */
class BannerViewHolder(binding: StorefrontBannerViewHolderBinding) : RecyclerView.ViewHolder(binding.root) {
    val autoScrollViewPager: ViewPager = binding.autoScrollViewPager
}
