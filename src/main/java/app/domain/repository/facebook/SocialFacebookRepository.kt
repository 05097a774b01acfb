package app.domain.repository.facebook

/**
 * The Facebook session on this device.
 */
interface SocialFacebookRepository {

    fun isUserLogged(): Boolean

    fun logoutUser()
}
