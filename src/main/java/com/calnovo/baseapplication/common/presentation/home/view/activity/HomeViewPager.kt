/*
 * A ViewPager that ignores all touches by returning false from both touch handlers, so pages
 * change only from code and never by swiping.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HomeViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Never intercepting leaves touches to the child views of each page.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
