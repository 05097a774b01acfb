/*
 * Contract for opening the web login at a URL and merging a guest user by email.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.core.presentation.mvp.contract.MvpView

interface LoginNavigationView : MvpView {

    fun goToFhLoginActivity(url: String)

    fun mergeGuestUser(email: String)

}
