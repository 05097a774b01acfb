package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * A screen that lists sign-in options (AuthOptionsAdapter).
 */
interface AuthenticationCustomView {
    fun showLoading(focus: Boolean)
}
