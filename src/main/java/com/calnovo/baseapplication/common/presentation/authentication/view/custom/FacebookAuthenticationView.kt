/*
 * Callbacks of the Facebook login flow: loading, success with its token, cancel, a missing e-mail,
 * and errors from Facebook, the network or the server.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The Facebook option button as its presenter sees it.
 */
interface FacebookAuthenticationView {
    fun showLoading()
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
    fun onError(code: String, errorMessage: String)
    fun onFacebookLoginSuccess(token: String)
    fun onFacebookLoginCancel()
    fun onFacebookLoginMissingEmail()
    fun onFacebookLoginError(errorMessage: String)
    fun socialLoginDone()
}
