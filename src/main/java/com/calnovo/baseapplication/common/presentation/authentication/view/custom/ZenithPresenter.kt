package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Actions of the e-mail sign-in and sign-up options.
 */
interface ZenithPresenter {
    fun signUpZenith(paramSourceScreen: String)
    fun signInZenith(paramSourceScreen: String)
    fun trackEvent(action: Int, paramSourceScreen: String)
}
