package app.auth.view

import android.os.Bundle

/**
 * Builds the sign-up form with the arguments SignUpFragment reads: the source screen, the e-mail
 * to prefill and whether the name fields are asked for. The form takes no password from outside.
 */
fun newInstanceOfSignUpFormFragment(
    title: String,
    emailAddress: String?,
    password: String?,
    namesAreRestricted: Boolean
) = SignUpFragment().apply {
    arguments = Bundle().apply {
        putString("SIGN_UP_SOURCESCREEN", title)
        emailAddress?.let { putString("email", it) }
        if (namesAreRestricted) putBoolean("namesFields", true)
    }
}
