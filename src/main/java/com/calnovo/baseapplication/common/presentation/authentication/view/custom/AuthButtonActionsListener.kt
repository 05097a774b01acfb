package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * The screen hosting an option button that signs in by itself (Facebook).
 */
interface AuthButtonActionsListener {
    fun showLoading()
    fun hideLoading()
    fun onAuthenticationError(errorMessage: String)
    fun onAuthenticationSuccess()
}
