/*
 * Creates the home pager's fragments from an ordered list of keys and records each new fragment
 * with its position, so callers can later find a page's position or fragment by key or by
 * position. getItem fills the map as the pager asks for pages, calls notifyDataSetChanged once
 * every key has an entry, and tells the optional listener that the key is ready. After recreation
 * the pager can reattach fragments held by the fragment manager without calling getItem, so
 * restore rebuilds the map from the manager's fragment list by index.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.core.mobile.common.presentation.storefront.view.fragment.StorefrontFragmentFactory
import app.payment.presenter.injection.newInstanceOfSearchFragment
import app.settings.profile.NavigationListFragment
import app.settings.profile.PreferencesScreen
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTab
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId
import com.calnovo.baseapplication.common.presentation.library.view.fragment.newInstanceOfLibraryFragment
import com.calnovo.baseapplication.common.presentation.story.view.featured.FeaturedArticlesFragment

// The behavior value 1 resumes only the current fragment
class HomeFragmentAdapter(
    private val fragmentManager: FragmentManager,
    private val fragmentKeys: List<FragmentKey>,
    var listener: HomeFragmentListener? = null
) : FragmentPagerAdapter(fragmentManager, 1) {

    /**
     * ExploreKey is a data class, so two ExploreKeys with the same flag count as one key.
     * Duplicate keys in fragmentKeys overwrite each other, so the map never reaches
     * fragmentKeys.size and isCompleted stays false.
     */
    private val fragmentsReferenceMap = HashMap<FragmentKey, Pair<Int, Fragment>>()

    sealed class FragmentKey {
        object StorefrontKey : FragmentKey()
        data class ExploreKey(val isLatestNews: Boolean) : FragmentKey()
        object LibraryKey : FragmentKey()
        object SearchKey : FragmentKey()
        object HomeKey : FragmentKey()
    }

    override fun getCount() = fragmentKeys.size

    override fun getItem(position: Int): Fragment {
        val key = fragmentKeys[position]
        val fragment = when (key) {
            is FragmentKey.StorefrontKey -> StorefrontFragmentFactory.newInstanceOfStorefrontFragment()
            is FragmentKey.ExploreKey -> FeaturedArticlesFragment.newInstance(key.isLatestNews)
            is FragmentKey.LibraryKey -> newInstanceOfLibraryFragment(
                listOf(
                    LibraryTab(LibraryTabId.ISSUES),
                    LibraryTab(LibraryTabId.BOOKMARKS),
                    LibraryTab(LibraryTabId.DOWNLOADED),
                    LibraryTab(LibraryTabId.ARCHIVED)
                )
            )
            is FragmentKey.SearchKey -> newInstanceOfSearchFragment()
            is FragmentKey.HomeKey -> NavigationListFragment.newInstance(PreferencesScreen.MAIN)
        }

        // Creating a key's fragment again replaces its earlier entry.
        fragmentsReferenceMap[key] = Pair(position, fragment)

        // With five keys, the fifth distinct getItem sends the notification; from then on, every
        // later getItem call notifies again because the sizes still match.
        if (fragmentsReferenceMap.size == fragmentKeys.size) {
            notifyDataSetChanged()
        }

        listener?.onFragmentReady(key)

        return fragment
    }

    fun getPosition(key: FragmentKey): Int? = fragmentsReferenceMap[key]?.first

    fun getFragment(key: FragmentKey): Fragment? = fragmentsReferenceMap[key]?.second

    fun isCompleted() = fragmentKeys.size == fragmentsReferenceMap.size

    /**
     * Only fills an empty map. It relies on the manager's fragments list holding the pager's
     * fragments in key order; keys at indexes past that list's size get no entry.
     */
    fun restore() {
        if (fragmentsReferenceMap.isEmpty()) {
            fragmentKeys.forEachIndexed { index, key ->
                if (fragmentManager.fragments.size > index) {
                    fragmentsReferenceMap[key] = Pair(index, fragmentManager.fragments[index])
                }
            }
        }
    }

    /**
     * Returns null only when the map is empty; if the map has entries but none at this position,
     * first throws NoSuchElementException.
     */
    fun getFragment(position: Int): Fragment? {
        return if (fragmentsReferenceMap.isEmpty()) {
            null
        } else {
            fragmentsReferenceMap.values.first { it.first == position }.second
        }
    }
}
