package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Actions of the web sign-in option.
 */
interface FhSignInPresenter {
    fun signInFH(paramSourceScreen: String)
    fun trackEvent(action: Int, paramSourceScreen: String)
}
