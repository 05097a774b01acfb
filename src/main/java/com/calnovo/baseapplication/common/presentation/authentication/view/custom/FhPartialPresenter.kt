package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Actions of the web sign-up option (partial sign-up).
 */
interface FhPartialPresenter {
    fun partialSignInFH(paramSourceScreen: String)
    fun trackEvent(action: Int, paramSourceScreen: String)
}
