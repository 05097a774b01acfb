package app.domain.interactor

/**
 * The signed-in user's session: signing out and whether Gigya holds the account.
 */
interface UserProfileInteractor {
    fun hasGigya(): Boolean
    suspend fun logoutUser()
}
