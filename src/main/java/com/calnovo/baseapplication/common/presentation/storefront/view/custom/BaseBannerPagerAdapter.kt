package com.calnovo.baseapplication.common.presentation.storefront.view.custom

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager of banner pages: subclasses give the number of pages and build each page's view, which
 * is added to the pager while it is shown and removed after.
 */
abstract class BaseBannerPagerAdapter : PagerAdapter() {

    abstract fun size(): Int

    abstract fun getItem(container: ViewGroup, position: Int): View

    override fun getCount() = size()

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        getItem(container, position).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any) = view === item

    // Pages are rebuilt when the banners change, so a refreshed list never shows stale pages.
    override fun getItemPosition(item: Any) = POSITION_NONE
}
