/*
 * Declares suspend operations to read and refresh stored category entities.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.domain.model.CategoryEntity

interface CategoryRepository {
    suspend fun getCategories(): List<CategoryEntity>
    suspend fun refreshCategories()
}
