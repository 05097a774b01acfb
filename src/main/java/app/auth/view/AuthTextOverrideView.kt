/*
 * Declares the callbacks a sign-up form presenter drives: loading, success and each kind of
 * failure, one callback per invalid field, the consent and legal texts, and the extra sign-up
 * options. Through BaseView and TextOverridable it also takes on the shared view behaviour and the
 * text overrides.
 */
package app.auth.view

import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import com.calnovo.baseapplication.common.presentation.common.view.TextOverridable

/**
 * View contract of the sign-up form as its presenter sees it.
 */
interface AuthTextOverrideView : BaseView, TextOverridable {
    val sourceScreen: String
    fun hideLoading()
    fun onSuccess()
    fun onAuthenticationFailed(internalError: String, message: String)
    fun onNetworkError()
    fun onUnexpectedError()
    fun incorrectEmail()
    fun firstNameEmpty()
    fun lastNameEmpty()
    fun incorrectPasswordFormat()
    fun passwordsMismatch()
    fun checkConsent(isConsent: Boolean)
    fun showPublisherLegalInformation(legalInformationResource: Int, optInResource: Int)
    fun showLegalInformation(legalInformationResource: Int, optInResource: Int)
    fun addExtraSignUpOptions(extraAuthOptions: MutableList<Int>)
    fun hideExtraSignUpOptions()
}
