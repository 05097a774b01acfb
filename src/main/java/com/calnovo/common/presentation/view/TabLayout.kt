package com.calnovo.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.R

/**
 * The app bar's tab strip, shown by the screens that have tabs.
 */
class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : com.google.android.material.tabs.TabLayout(context, attrs, defStyleAttr)
