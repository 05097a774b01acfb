/*
 * Contract for a suspending sign-in by email and password that returns nothing.
 */
package app.domain.interactor

interface SignInInteractor {
    suspend fun signIn(email: String, password: String)
}
