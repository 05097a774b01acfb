/*
 * Callbacks a presenter makes on the change-password screen: input validation, loading state,
 * success, and authentication, network or unexpected failures.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

/**
 * View contract of the change-password screen.
 */
interface ChangePasswordView {
    fun passwordsMismatch()
    fun clearInputFieldsError()
    fun incorrectPasswordFormat()
    fun hideLoading()
    fun showLoading(showLicenseInformation: Boolean)
    fun notifySuccess()
    fun onAuthenticationFailed(responseCode: String?, errorMessage: String?)
    fun onNetworkError()
    fun onUnexpectedError()
    fun finish()
}
