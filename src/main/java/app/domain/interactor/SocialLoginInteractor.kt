package app.domain.interactor

/**
 * Sign-in with a social provider's access token, and that provider's session.
 */
interface SocialLoginInteractor {

    fun isUserLogged(): Boolean

    suspend fun loginUser(accessToken: String)

    fun logoutUser()
}
