/*
 * A bottom navigation bar that finds its tab views by menu id, by walking the item views inside
 * its first child. Each lookup casts that first child to BottomNavigationMenuView and every item
 * in it to BottomNavigationItemView. The visibility check, tab selection and id listing all use
 * this same walk. Selecting a tab clicks the matching item view and then marks it selected.
 */
package com.calnovo.baseapplication.common.presentation.common.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

class CalnovoBottomNavigationView : BottomNavigationView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Scans the items in order and returns the first whose id matches, or null if none does. A
     * child of any other type throws a ClassCastException instead of being skipped.
     */
    private fun getMenuItem(@IdRes actionId: Int): BottomNavigationItemView? {
        val view = getChildAt(0) as BottomNavigationMenuView

        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i) as BottomNavigationItemView

            if (child.id == actionId) {
                return child
            }
        }

        return null
    }

    fun actionIsShownInBottomBar(@IdRes actionId: Int): Boolean {
        // An unknown id gives null, and null is never equal to VISIBLE, so the answer is false
        // rather than an error.
        return getMenuItem(actionId)?.visibility == View.VISIBLE
    }

    fun getCurrentTabMenuId(): Int = selectedItemId

    fun selectTabByMenuId(actionId: Int) {
        val menuItemView = getMenuItem(actionId)
        // performClick runs the item view's own click handling, so the change goes the same way as
        // a user tap. An unknown id does nothing.
        menuItemView?.performClick()
        menuItemView?.isSelected = true
    }

    /**
     * Ids come back in child order, which is the order the tabs are laid out.
     */
    fun getTabIds(): List<Int> {
        val tabIds = ArrayList<Int>()
        val view = getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i) as BottomNavigationItemView
            tabIds.add(child.id)
        }

        return tabIds
    }
}
