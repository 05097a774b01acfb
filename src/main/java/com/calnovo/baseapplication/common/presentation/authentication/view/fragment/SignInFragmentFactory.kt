package com.calnovo.baseapplication.common.presentation.authentication.view.fragment

import android.os.Bundle
import app.auth.view.SIGN_IN_FRAGMENT_EMBEDDED
import app.auth.view.SIGN_IN_FRAGMENT_SOURCESCREEN
import app.auth.view.SIGN_IN_FRAGMENT_TITLE
import app.auth.view.SignInFragment

/**
 * The sign-in options under [title]; [embedded] when another screen than the authentication
 * screen shows it (Home's overlay).
 */
fun newInstanceOfSignInFragment(title: String, sourceScreen: String, embedded: Boolean = false) = SignInFragment().apply {
    arguments = Bundle().apply {
        putString(SIGN_IN_FRAGMENT_TITLE, title)
        putString(SIGN_IN_FRAGMENT_SOURCESCREEN, sourceScreen)
        putBoolean(SIGN_IN_FRAGMENT_EMBEDDED, embedded)
    }
}
