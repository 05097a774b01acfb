/*
 * Builds the chain used to hand a guest's content to a signed-in user. First a DatabaseHelper is
 * built for the project id and context. A DatabaseRepositoryImpl is built over that helper, and
 * the same repository is re-exposed as the ContentOwnerMigrationRepository the interactor needs.
 * GuestUserMigrationInteractor is bound to the GuestUserMigrationInteractor2 class. None of the
 * provide methods carries a scope annotation, so each request builds new objects down the chain.
 */
package app.di.factory

import android.content.Context
import app.data.repository.ConfigurationRepository
import app.domain.interactor.GuestUserMigrationInteractor
import app.domain.interactor.GuestUserMigrationInteractor2
import app.taldevex.api.CalnovoUserApi
import app.user.repository.UserManagerRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.repository.DatabaseRepositoryImpl
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository
import com.calnovo.sdk.domain.repository.DatabaseRepository
import dagger.Module
import dagger.Provides

/**
 * What a guest owns on this device, handed to the user who signs in: the reader's database and
 * the migration built on it.
 */
@Module
class GuestUserMigrationModule {

    /**
     * projectId comes from an Int binding in the graph. DatabaseHelper takes the context first,
     * the reverse of this method's parameter order.
     */
    @Provides
    internal fun provideSdkDatabaseHelper(projectId: Int, context: Context): DatabaseHelper =
        DatabaseHelper(context, projectId)

    @Provides
    internal fun providesSDKDatabaseRepository(databaseHelper: DatabaseHelper): DatabaseRepository =
        DatabaseRepositoryImpl(databaseHelper)

    /**
     * This compiles only because DatabaseRepository is a ContentOwnerMigrationRepository. The same
     * object answers both bindings, with no wrapper.
     */
    @Provides
    internal fun providesOwnerMigrationRepository(databaseRepository: DatabaseRepository): ContentOwnerMigrationRepository =
        databaseRepository

    /**
     * The five arguments are passed through unchanged and in the same order.
     */
    @Provides
    internal fun provideGuestUserMigrationInteractor(
        userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        authenticationApiRepository: CalnovoUserApi,
        calnovoAnalyticsRepository: AnalyticsTracker,
        contentOwnerMigrationRepository: ContentOwnerMigrationRepository
    ): GuestUserMigrationInteractor = GuestUserMigrationInteractor2(
        userManagerRepository,
        configurationRepository,
        authenticationApiRepository,
        calnovoAnalyticsRepository,
        contentOwnerMigrationRepository
    )
}
