package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The sign-up screen as its option buttons see it.
 */
interface SignUpView : AuthenticationCustomView, AuthButtonActionsListener {
    fun trackScreen()
}
