/*
 * Serves categories cache-first. Callers get the local database contents, and only when these are
 * empty are categories fetched from the API for the current newsstand, saved, and read back.
 * Mappers convert between the database, API and domain forms.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.domain.mapper.toCategoryDdo
import com.calnovo.baseapplication.common.domain.mapper.toCategoryEntity
import com.calnovo.baseapplication.common.domain.model.CategoryEntity
import com.calnovo.database_app.mapper.CategoriesMapper
import app.taldevex.api.SearchRepository
import app.database.repository.NewsstandsDatabaseRepository

internal class CategoriesInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val categoriesMapper: CategoriesMapper
) : CategoryRepository {

    override suspend fun getCategories(): List<CategoryEntity> {
        val categoriesEntity = getLocalCategories()
        // An empty table counts as never loaded, so each call refetches while the database stays
        // empty.
        if (categoriesEntity.isNotEmpty()) {
            return categoriesEntity
        }

        // Nothing cached locally: fetch from the API, store, then read back
        refreshCategories()
        // The result comes from the database, mapped, not from the remote list directly.
        return getLocalCategories()
    }

    suspend fun getLocalCategories(): List<CategoryEntity> = taldevexDatabaseRepository.getCategories()
        .map { categoriesMapper.mapToDomain(it).toCategoryEntity() }

    suspend fun getRemoteCategories(): List<CategoryEntity> =
        taldevexApiRepository.getCategories(taldevexDatabaseRepository.getCurrentNewsstand().id)
            .map { it.toCategoryEntity() }

    override suspend fun refreshCategories() {
        taldevexDatabaseRepository.saveCategories(getRemoteCategories().map(CategoryEntity::toCategoryDdo))
    }
}
