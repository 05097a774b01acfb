package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Presenter of the Facebook option button; its implementation is also the Facebook login callback.
 */
interface FacebookAuthPresenter {
    fun socialLogin(token: String)
    fun trackEvent(action: Int, paramSourceScreen: String)
}
