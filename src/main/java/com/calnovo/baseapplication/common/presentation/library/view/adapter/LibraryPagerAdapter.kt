/*
 * Supplies one LibraryItemsFragment per library tab to a ViewPager and keeps a map from tab key to
 * page index and fragment, so callers can reach a tab's fragment by key. The map fills as getItem
 * creates pages, or through restore when the FragmentManager already holds them after recreation.
 * isCompleted reports when every tab has an entry.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryItemsFragment
import com.calnovo.baseapplication.common.presentation.library.view.fragment.newInstanceOfLibraryItemFragment
import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId

class LibraryPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val tabs: Array<String>,
    private val fragmentKeys: List<LibraryTabId>
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Tab key to page position and fragment; getFragment returns null for a tab until its entry
     * exists.
     */
    private val fragmentsReferenceMap: HashMap<LibraryTabId, Pair<Int, LibraryItemsFragment?>> = HashMap()

    override fun getCount(): Int = fragmentKeys.size

    override fun getItem(position: Int): Fragment {
        val key = fragmentKeys[position]
        val newInstanceOfLibraryItemFragment =
            newInstanceOfLibraryItemFragment(key)
        fragmentsReferenceMap[key] = Pair(position, newInstanceOfLibraryItemFragment)

        // Once the last tab is recorded, the pager is told to refresh.
        if (fragmentsReferenceMap.size == fragmentKeys.size) {
            notifyDataSetChanged()
        }

        return newInstanceOfLibraryItemFragment
    }

    override fun getPageTitle(position: Int): String {
        return tabs[position]
    }

    fun getFragment(key: LibraryTabId): LibraryItemsFragment? = fragmentsReferenceMap[key]?.second

    fun isCompleted() = (fragmentKeys.size == fragmentsReferenceMap.size)

    /**
     * Rebuilds the map only when it is empty, pairing the FragmentManager's fragments with
     * fragmentKeys by index and so assuming both share one order; a fragment that is not a
     * LibraryItemsFragment makes the cast throw.
     */
    fun restore() {
        if (fragmentsReferenceMap.isEmpty()) {
            fragmentKeys.forEachIndexed { index, key ->
                if (fragmentManager.fragments.size > index) {
                    val libraryItemFragment = fragmentManager.fragments[index] as LibraryItemsFragment
                    fragmentsReferenceMap[key] = Pair(index, libraryItemFragment)
                }
            }
        }

        notifyDataSetChanged()
    }

}
