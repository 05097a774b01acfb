/*
 * Contract for starting sign-in with a dialog size, a type and a value.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.core.presentation.mvp.contract.MvpView

interface SignInView : MvpView {

    fun signInProcess(dialogSize: Int, type: Int, value: String)

}
