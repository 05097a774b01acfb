package com.calnovo.database_app.model.dao

/**
 * A locale code offered by the newsstands, cached in the app database.
 */
class LanguageTable(val code: String) {
    companion object {
        const val TABLE = "languages"
        const val CODE = "code"

        const val CREATE = "CREATE TABLE $TABLE ($CODE TEXT PRIMARY KEY)"
    }
}
