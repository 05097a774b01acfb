package com.calnovo.baseapplication.common.presentation.splash.view.activity

interface SplashView {

    fun showRetryDialog()
    fun isOpenedFromPushNotification(): Boolean
    fun showInvalidVersionDialog()
    /**
     * runIfNoDeepLink runs when no deep link is opened.
     */
    fun checkPendingBranchIoDeepLinks(runIfNoDeepLink: () -> Unit)
    /** The app's own link this start came with (DeepLinkActivity on a first start), or null. */
    fun openedLink(): String? = null
}
