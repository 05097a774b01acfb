/*
 * Plain value holding a category's id, name and image string.
 */
package com.calnovo.database_app.model.ddo

data class CategoryDdo(
    val id: Int,
    val name: String,
    val image: String
)
