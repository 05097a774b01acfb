package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Actions of the Auth0 sign-in option.
 */
interface Auth0Presenter {
    fun signInAuth0()
    fun trackEvent(action: Int, paramSourceScreen: String)
}
