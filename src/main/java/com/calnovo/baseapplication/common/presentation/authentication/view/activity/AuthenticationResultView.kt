/*
 * Callbacks a screen implements to learn how an authentication attempt ended, to hide its loading
 * indicator and to report which screen started it.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface AuthenticationResultView : BaseView {

    fun hideLoading()

    fun onAuthenticationSuccess()

    fun onAuthenticationFailure(responseCode: String?, errorMessage: String?)

    fun onUnexpectedError()

    fun onNetworkError()

    fun getSourceScreen(): String?

}
