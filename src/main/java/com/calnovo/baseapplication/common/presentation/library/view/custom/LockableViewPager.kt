/*
 * ViewPager whose swiping can be turned off. While setSwipeable(false) is in effect, both touch
 * handlers return false without calling the superclass, so swipes are neither intercepted from
 * children nor able to move pages.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * Viewpager that has the optionality to lock swiping.
 */
class LockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var isSwipeEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent) = if (isSwipeEnabled) super.onTouchEvent(event) else false

    fun setSwipeable(isSwipeEnabled: Boolean) {
        this.isSwipeEnabled = isSwipeEnabled
    }
}
