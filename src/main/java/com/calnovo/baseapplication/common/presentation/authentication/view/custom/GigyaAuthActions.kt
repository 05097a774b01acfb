package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Actions of the Gigya sign-in and sign-up options.
 */
interface GigyaAuthActions {
    fun signInGigya(paramSourceScreen: String)
    fun signUpGigya(paramSourceScreen: String)
    fun trackEvent(pageEventId: Int, paramSourceScreen: String)
}
