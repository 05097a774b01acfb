/*
 * Suspending sign-in taking two integer ids and text, plus opening authentication.
 */
package app.domain.interactor

interface SignInView {
    suspend fun signIn(emailId: Int, passwordId: Int, text: String)
    fun openAuthenticationScreen()
}
