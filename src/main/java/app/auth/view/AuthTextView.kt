/*
 * Declares the loading, success and error callbacks a forgot-password presenter drives;
 * showLoading shows by default, and initializeInjector is where the view sets up its injection.
 */
package app.auth.view

import com.calnovo.baseapplication.common.presentation.common.view.TextOverridable

/**
 * View contract of the forgot-password form.
 */
interface AuthTextView : TextOverridable {
    fun showLoading(show: Boolean = true)
    fun hideLoading()
    fun onSuccess()
    fun incorrectEmail()
    fun onAuthenticationFailed(internalError: String, message: String)
    fun onUnexpectedError()
    fun onNetworkError()
    fun initializeInjector()
}
