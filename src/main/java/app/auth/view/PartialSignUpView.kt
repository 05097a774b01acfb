package app.auth.view

/**
 * The partial sign-up screen: an e-mail or an account id is checked, then the user signs in (known)
 * or signs up (new).
 */
interface PartialSignUpView {
    fun showLoading()
    fun hideLoading()
    fun incorrectEmail()
    fun emptyAccountId()
    fun goToSignIn(email: String)
    fun goToSignUp(email: String)
    fun showExtraOptions(options: List<Int>)
    fun onAuthenticationFailed(internalError: String, message: String)
    fun onNetworkError()
    fun onUnexpectedError()
}
