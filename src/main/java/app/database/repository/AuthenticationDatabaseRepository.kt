package app.database.repository

import com.calnovo.database_app.model.dao.UserTable

/**
 * The signed-in user kept in the app database.
 */
interface AuthenticationDatabaseRepository {

    /**
     * Stores the user of a new sign-in in place of any earlier one.
     */
    fun insertUser(user: UserTable)

    /**
     * Stores new data for the user, replacing the row with the same id.
     */
    fun saveUser(user: UserTable)

    /**
     * Throws NoSuchElementException when no user is stored.
     */
    fun getUser(): UserTable

    fun clearUser()
}
