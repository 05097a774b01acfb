package com.calnovo.sdk.presentation.common.view

/**
 * What every reader page's view tells of the screen it is on.
 */
interface BaseViewContract {

    fun getScreenOrientation(): Int

    fun isTablet(): Boolean
}
