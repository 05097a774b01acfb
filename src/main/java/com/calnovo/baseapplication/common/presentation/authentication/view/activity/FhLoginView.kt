package com.calnovo.baseapplication.common.presentation.authentication.view.activity

/**
 * The web sign-in screen as its presenter sees it.
 */
interface FhLoginView {
    fun onLoginSuccess()
    fun onLoginError(error: String)
}
