/*
 * Supplies a ViewPager2 with one FeaturedArticlesFragment2 page per ArticlesTab, using each tab's
 * pageId as the stable item id. It also keeps a map from each tab to the fragment built for it, so
 * connectivity changes can be forwarded to those pages. createFragment fills the map. clearPages
 * and refreshPages replace the tab list, empty or prune the map, and then call
 * notifyDataSetChanged.
 */
package com.calnovo.baseapplication.common.presentation.story.view.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calnovo.baseapplication.common.presentation.home.service.HomeService
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment2
import com.calnovo.baseapplication.common.presentation.story.view.featured.TabLoadCallback

import app.shared.mobile.common.core.articles.model.ArticlesTab

class StoryPagerAdapter(
    fragment: Fragment,
    private var articlesLists: List<ArticlesTab>,
    private val listener: TabLoadCallback
) :
    FragmentStateAdapter(fragment), HomeService {

    /**
     * Insertion-ordered and keyed by tab equality, so a second createFragment for an equal tab
     * replaces the earlier fragment in the map.
     */
    private val pages = LinkedHashMap<ArticlesTab, FeaturedArticlesFragment2>()

    private fun pageIds() = articlesLists.map { it.pageId }

    fun clearPages() {
        articlesLists = emptyList()
        pages.clear()
        notifyDataSetChanged()
    }

    /**
     * FragmentStateAdapter uses this together with getItemId to decide whether a page's fragment
     * survives a data change, so both must be based on pageId.
     */
    override fun containsItem(itemId: Long): Boolean {
        return pageIds().contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = FeaturedArticlesFragment2.newInstance(articlesLists[position])
        // Recording the fragment here is the only way a page becomes reachable by the connection
        // callbacks.
        pages[articlesLists[position]] = fragment
        fragment.listener = listener
        return fragment
    }

    override fun getItemCount(): Int = articlesLists.size

    override fun getItemId(position: Int): Long {
        return articlesLists[position].pageId
    }

    /**
     * Only fragments still in the map are notified, so pruned or cleared pages receive nothing.
     */
    override fun onConnectionAvailable() {
        pages.values.forEach { featuredArticlesFragment2 ->
            featuredArticlesFragment2.onConnectionAvailable()
        }
    }

    fun onConnectionLost() {
        pages.values.forEach { featuredArticlesFragment2 ->
            featuredArticlesFragment2.onConnectionLost()
        }
    }

    /**
     * Tabs whose pageId is absent from the new list leave the map here, so later connection calls
     * skip their dropped fragments.
     */
    fun refreshPages(newList: List<ArticlesTab>) {
        this.articlesLists = newList
        // The keys to drop are collected before any removal, because removing while iterating the
        // key set would fail.
        val pagesToRefresh = pages.keys.filterNot { pageIds().contains(it.pageId) }

        pagesToRefresh.forEach { page ->
            pages.remove(page)
        }
        notifyDataSetChanged()
    }
}
