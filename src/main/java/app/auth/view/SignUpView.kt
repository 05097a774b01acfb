/*
 * Sign-up view contract: the presenter adds or hides extra auth options and routes to sign-up
 * prefilled with an email, an account id or both, or to sign-in. It also reports loading, network
 * and unexpected errors.
 */
package app.auth.view

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface SignUpView : BaseView {
    fun addExtraAuthOptions(extraOptions: MutableList<Int>)
    fun hideExtraAuthOptions()
    fun showUnregisteredInfoMessage()
    fun goToSignUpWithPrefilledEmail(email: String)
    fun goToSignUpWithPrefilledAccountId(accountId: String)
    fun goToSignUpWithPrefilledAccountIdAndEmail(accountId: String, email: String)
    fun goToSignIn(email: String)
    fun hideLoading()
    fun onNetworkError()
    fun onUnexpectedError()
}
