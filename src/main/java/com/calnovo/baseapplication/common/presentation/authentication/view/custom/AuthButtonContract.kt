package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * What a sign-in option button does when tapped.
 */
interface AuthButtonContract {
    fun trackEvent(paramSourceScreen: String)
    fun onAuthLoginClicked()
}
