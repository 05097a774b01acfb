/*
 * Copies a cached category row's id, name and image, in that order, into the CategoryDdo.
 */
package com.calnovo.database_app.mapper

import com.calnovo.database_app.model.dao.CategoryTable
import com.calnovo.database_app.model.ddo.CategoryDdo

class CategoriesMapper {
    fun mapToDomain(categoryTable: CategoryTable) =
        CategoryDdo(categoryTable.id, categoryTable.name, categoryTable.image)
}
