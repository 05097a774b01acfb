package app.di.factory

import app.database.helper.DatabaseHelper2
import app.database.repository.AuthenticationDatabaseRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.database.repository.impl.AuthenticationDatabaseRepositoryImpl
import app.database.repository.impl.NewsstandsDatabaseRepositoryImpl
import app.database.repository.impl.ProjectConfigurationRepositoryImpl
import com.calnovo.database_app.mapper.NewsstandDatabaseConverter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * This module is responsible for provide the needed instances to operate with the database.
 *
 */
@Module
internal class DatabaseModule {

    /**
     * Provides an instance of [AuthenticationDatabaseRepository].
     *
     * @return an instance of the repository to do authentication transactions in the database.
     */
    @Singleton
    @Provides
    internal fun provideAuthenticationDatabaseRepository(databaseHelper: DatabaseHelper2)
            : AuthenticationDatabaseRepository {
        // Every database repository here receives the same DatabaseHelper2 from the graph, so all
        // of them work on one shared helper.
        return AuthenticationDatabaseRepositoryImpl(databaseHelper)
    }

    /**
     * Provides an instance of [ProjectConfigurationRepository].
     *
     * @return an instance of the repository to do configuration transactions in the database.
     */
    @Singleton
    @Provides
    internal fun provideProjectConfigurationRepository(databaseHelper: DatabaseHelper2)
            : ProjectConfigurationRepository {
        // Marked @Singleton, so configuration reads and writes share one repository for the life
        // of the component.
        return ProjectConfigurationRepositoryImpl(databaseHelper)
    }

    /**
     * Provides an instance of the database converter
     */
    @Singleton
    @Provides
    internal fun providesNewsstandDatabaseConverter()
            : NewsstandDatabaseConverter {
        // The converter is a singleton with a no-argument constructor, so every caller of this
        // binding receives the same instance.
        return NewsstandDatabaseConverter()
    }

    /**
     * Provides an instance of [NewsstandsDatabaseRepository].
     *
     * @param databaseHelper Database helper, used to perform request and mutation on a database.
     * @return an instance of the repository to do newsstand transactions in the database.
     */
    @Singleton
    @Provides
    internal fun provideTaldevexDatabaseRepository(
        databaseHelper: DatabaseHelper2,
        newsstandDatabaseConverter: NewsstandDatabaseConverter
    )
            : NewsstandsDatabaseRepository {
        // The converter comes from the binding above rather than a new instance, so newsstand rows
        // are mapped by the same object that other injection points get.
        return NewsstandsDatabaseRepositoryImpl(databaseHelper, newsstandDatabaseConverter)
    }
}
