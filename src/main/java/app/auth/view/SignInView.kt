/*
 * Sign-in view contract joining BaseView and TextOverridable, with callbacks for sign-up
 * visibility, validation errors, auth outcomes and loading; sourceScreen may be null.
 */
package app.auth.view

import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.common.view.TextOverridable

interface SignInView : BaseView, TextOverridable {
    fun hideZenithSignUp()
    fun showZenithSignUp()
    fun onAuthenticationFailed(errorCode: String, errorMessage: String)
    fun incorrectEmail()
    fun emptyPassword()
    fun onSuccess()
    fun onUnexpectedError()
    fun onNetworkError()
    val sourceScreen: String?

    fun hideLoading()
}
