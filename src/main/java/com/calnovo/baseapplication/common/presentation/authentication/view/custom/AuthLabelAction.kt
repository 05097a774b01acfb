package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * What a sign-in or sign-up option label does when its link is tapped.
 */
interface AuthLabelAction {
    fun trackEvent(paramSourceScreen: String)
    fun onAuthActionLabelClicked()
}
