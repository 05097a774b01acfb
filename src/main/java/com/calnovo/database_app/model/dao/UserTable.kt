/*
 * Holds the signed-in user's row and the SQLite schema for it; the companion's column names also
 * build the CREATE statement, so renaming one changes the schema too.
 */
package com.calnovo.database_app.model.dao

/**
 * The signed-in user, the only row of the users table.
 */
class UserTable(
    val id: Long,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val remoteIdentifier: String?
) {
    companion object {
        const val TABLE = "users"
        const val ID = "_id"
        const val EMAIL = "email"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val REMOTE_IDENTIFIER = "remote_identifier"

        /**
         * Declaring _id as INTEGER PRIMARY KEY makes it an alias for the SQLite rowid.
         */
        const val CREATE = "CREATE TABLE $TABLE ($ID INTEGER PRIMARY KEY, $EMAIL TEXT, " +
            "$FIRST_NAME TEXT, $LAST_NAME TEXT, $REMOTE_IDENTIFIER TEXT)"
    }
}
