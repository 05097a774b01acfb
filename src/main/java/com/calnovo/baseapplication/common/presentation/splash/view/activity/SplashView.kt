package com.calnovo.baseapplication.common.presentation.splash.view.activity

interface SplashView {

    fun showRetryDialog()
    fun isOpenedFromPushNotification(): Boolean
    fun showInvalidVersionDialog()
    /**
     * runIfNoDeepLink runs when no deep link is opened.
     */
    fun checkPendingBranchIoDeepLinks(runIfNoDeepLink: () -> Unit)
}
