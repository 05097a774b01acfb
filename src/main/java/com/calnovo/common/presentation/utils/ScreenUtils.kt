package com.calnovo.common.presentation.utils

import android.app.Activity
import android.content.Context
import com.audiencemedia.app2189.R

/**
 * True on a tablet-sized screen (the is_tablet resource of the screen's configuration).
 */
fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)

fun setStatusBarColor(activity: Activity, color: Int) {
    activity.window.statusBarColor = color
}
