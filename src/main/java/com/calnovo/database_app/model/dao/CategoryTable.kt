package com.calnovo.database_app.model.dao

/**
 * A category of the current newsstand, cached in the app database.
 */
class CategoryTable(val id: Int, val name: String, val image: String) {
    companion object {
        const val TABLE = "categories"
        const val ID = "_id"
        const val NAME = "name"
        const val IMAGE = "image"

        const val CREATE = "CREATE TABLE $TABLE ($ID INTEGER PRIMARY KEY, $NAME TEXT NOT NULL, " +
            "$IMAGE TEXT NOT NULL)"
    }
}
