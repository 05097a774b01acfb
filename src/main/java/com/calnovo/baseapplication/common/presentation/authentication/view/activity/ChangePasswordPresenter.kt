/*
 * Contract the change-password screen calls to submit its three password fields or to cancel.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import com.calnovo.core.presentation.mvp.contract.MvpView

interface ChangePasswordPresenter : MvpView {

    fun changePasswordProcess(oldPassword: String?, newPassword: String?, confirmPassword: String?)

    fun clickOnCancel()
}
