package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.view.View

/**
 * The authentication screen as its forms and option buttons see it: moves between the forms and
 * shows their outcome.
 */
interface AuthActivity {
    fun goToSignInFormFragment(userEmail: String? = null)
    fun goToForgotPasswordFragment()
    fun goToSignUpFormFragment(
        title: String? = null,
        emailAddress: String? = null,
        password: String? = null,
        namesAreRestricted: Boolean = false
    )
    fun goToPartialSignUpFragment()
    fun authenticationSuccess()
    fun authenticationError(message: String?)
    fun unexpectedError(retryListener: View.OnClickListener?)
    fun networkError(retryListener: View.OnClickListener?)
    fun showMessage(message: String?)
    fun closeCurrentFragment()
    fun closeAuthenticationScreen()
}
