/*
 * Describes the current device and screen orientation, as booleans or as the strings analytics
 * uses.
 */
package com.calnovo.sdk.presentation.common.util

import android.content.Context
import android.content.res.Configuration
import com.calnovo.sdk.R

object UIUtilsSDK {

    /**
     * A null context, or a resource that reads false, gives false; the value comes from the
     * isTablet boolean resource.
     */
    @JvmStatic
    fun isTablet(context: Context?): Boolean = context?.resources?.getBoolean(R.bool.isTablet) == true

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * How analytics names the device: "tablet" or "phone".
     */
    @JvmStatic
    fun getReaderDeviceType(context: Context?): String = if (isTablet(context)) "tablet" else "phone"

    @JvmStatic
    fun getReaderOrientation(context: Context?): String = if (isLandscape(context)) "landscape" else "portrait"
}
