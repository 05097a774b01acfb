/*
 * MvpView contract for partial sign-up that validates an account id or an email, tracks the
 * screen, and fetches extra auth options.
 */
package app.auth.view

import com.calnovo.core.presentation.mvp.contract.MvpView

interface PartialSignUpPresenter : MvpView {
    fun validatePartialAccountId(accountId: String)
    fun validatePartialEmail(email: String)
    fun trackScreen()
    fun getAuthExtraOptions()
}
