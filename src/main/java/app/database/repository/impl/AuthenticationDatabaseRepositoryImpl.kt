/*
 * Keeps the signed-in user in one table. A new sign-in clears the table and inserts in a single
 * transaction, and an update replaces the conflicting row. A read takes the first row, and both
 * writes share one column mapping.
 */
package app.database.repository.impl

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.database.helper.DatabaseHelper2
import app.database.repository.AuthenticationDatabaseRepository
import com.calnovo.database_app.model.dao.UserTable

class AuthenticationDatabaseRepositoryImpl(
    private val databaseHelper: DatabaseHelper2
) : AuthenticationDatabaseRepository {

    override fun insertUser(user: UserTable) {
        val database = databaseHelper.writableDatabase
        // The delete and the insert commit together; if insertOrThrow fails, endTransaction runs
        // without success, the change rolls back and the earlier user stays.
        database.beginTransaction()
        try {
            database.delete(UserTable.TABLE, null, null)
            database.insertOrThrow(UserTable.TABLE, null, toContentValues(user))
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * No delete and no transaction here: a row with a conflicting key is replaced, and any other
     * rows stay.
     */
    override fun saveUser(user: UserTable) {
        databaseHelper.writableDatabase.insertWithOnConflict(
            UserTable.TABLE, null, toContentValues(user), SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    override fun getUser(): UserTable =
        databaseHelper.readableDatabase.query(UserTable.TABLE, null, null, null, null, null, null)
            .use { cursor ->
                if (!cursor.moveToFirst()) throw NoSuchElementException("No user stored")
                // Reads only the first row; getColumnIndexOrThrow throws IllegalArgumentException
                // if a column is missing.
                with(cursor) {
                    UserTable(
                        getLong(getColumnIndexOrThrow(UserTable.ID)),
                        getString(getColumnIndexOrThrow(UserTable.EMAIL)),
                        getString(getColumnIndexOrThrow(UserTable.FIRST_NAME)),
                        getString(getColumnIndexOrThrow(UserTable.LAST_NAME)),
                        getString(getColumnIndexOrThrow(UserTable.REMOTE_IDENTIFIER))
                    )
                }
            }

    override fun clearUser() {
        databaseHelper.writableDatabase.delete(UserTable.TABLE, null, null)
    }

    /**
     * The five columns written here are the same five that getUser reads back.
     */
    private fun toContentValues(user: UserTable) = ContentValues().apply {
        put(UserTable.ID, user.id)
        put(UserTable.EMAIL, user.email)
        put(UserTable.FIRST_NAME, user.firstName)
        put(UserTable.LAST_NAME, user.lastName)
        put(UserTable.REMOTE_IDENTIFIER, user.remoteIdentifier)
    }
}
