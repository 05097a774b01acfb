/*
 * Declares the network-facing repositories as @Singleton bindings, each built on the shared
 * RetrofitAdapter. The integer ids come from @Named bindings defined outside this module:
 * projectId reaches four repositories, applicationId three and directoryId two. Only the
 * featured-articles binding depends on another binding here, the SearchRepository from
 * provideTaldevexRepository.
 */
package app.di.factory

import app.taldevex.api.ArticleContentApi
import app.taldevex.api.Auth0AuthenticationApiRepositoryImpl
import app.taldevex.api.Auth0SignInRepository
import app.taldevex.api.AuthApiRepository
import app.taldevex.api.CalnovoUserApi
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.CommerceApiRepositoryImpl
import app.taldevex.api.EntitlementRepository
import app.taldevex.api.EntitlementRepositoryImpl
import app.taldevex.api.FeaturedArticlesRepositoryImpl
import app.taldevex.api.FulfillmentRepository
import app.taldevex.api.FulfillmentRepositoryImpl
import app.taldevex.api.GigyaSignInRepository
import app.taldevex.api.GigyaSignInRepositoryImpl
import app.taldevex.api.LatestNewsRepositoryImpl
import app.taldevex.api.SearchRepository
import app.taldevex.api.TaldevexApiRepositoryImpl
import app.taldevex.api.RetrofitAdapter
import app.taldevex.api.SettingsRepository
import app.taldevex.api.SettingsRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
internal class RepositoryModule {

    @Provides
    @Singleton
    internal fun provideTaldevexRepository(
        retrofitAdapter: RetrofitAdapter,
        @Named("projectId") projectId: Int,
        @Named("applicationId") applicationId: Int,
        @Named("directoryId") directoryId: Int
    ): SearchRepository {
        // TaldevexApiRepositoryImpl is the only repository given all three ids. It is exposed as
        // app.taldevex.api.SearchRepository, which the search and library modules consume.
        return TaldevexApiRepositoryImpl(
            retrofitAdapter = retrofitAdapter,
            projectId = projectId,
            applicationId = applicationId,
            directoryId = directoryId
        )
    }

    @Provides
    @Singleton
    internal fun providePlingAuthenticationApiRepository(retrofitAdapter: RetrofitAdapter): Auth0SignInRepository {
        return Auth0AuthenticationApiRepositoryImpl(retrofitAdapter)
    }

    @Provides
    @Singleton
    internal fun provideAuthenticationRepository(
        retrofitAdapter: RetrofitAdapter,
        @Named("projectId") projectId: Int,
        @Named("applicationId") applicationId: Int
    ): CalnovoUserApi {
        // AuthApiRepository is constructed directly and bound to the CalnovoUserApi interface,
        // with the project and application ids passed in that order.
        return AuthApiRepository(retrofitAdapter, projectId, applicationId)
    }

    @Provides
    @Singleton
    internal fun provideGigyaZenithAuthenticationApiRepository(
        retrofitAdapter: RetrofitAdapter,
        @Named("directoryId") directoryId: Int
    ): GigyaSignInRepository {
        // This sign-in repository needs only the directory id, unlike the user API above, which
        // takes the project and application ids.
        return GigyaSignInRepositoryImpl(retrofitAdapter, directoryId)
    }

    @Provides
    @Singleton
    internal fun provideFulfillmentRepository(
        retrofitAdapter: RetrofitAdapter
    ): FulfillmentRepository {
        return FulfillmentRepositoryImpl(retrofitAdapter)
    }

    @Provides
    @Singleton
    internal fun provideCommerceRepository(
        retrofitAdapter: RetrofitAdapter,
        @Named("projectId") projectId: Int,
        @Named("applicationId") applicationId: Int
    ): CommerceApiRepository {
        // The arguments are positional, projectId first and then applicationId. Because both are
        // Int, swapping them would still compile.
        return CommerceApiRepositoryImpl(retrofitAdapter, projectId, applicationId)
    }

    @Provides
    @Singleton
    internal fun provideEntitlementRepository(
        retrofitAdapter: RetrofitAdapter,
        @Named("projectId") projectId: Int
    ): EntitlementRepository {
        return EntitlementRepositoryImpl(retrofitAdapter, projectId)
    }

    @Provides
    @Named("ArticlesRepository")
    @Singleton
    internal fun provideArticlesRepository(
        taldevexApiRepository: SearchRepository
    ): ArticleContentApi {
        // Featured articles are read through the singleton SearchRepository rather than
        // straight from RetrofitAdapter, so they share its project, application and directory ids.
        return FeaturedArticlesRepositoryImpl(
            taldevexApiRepository = taldevexApiRepository
        )
    }

    @Provides
    @Named("NewsRepository")
    @Singleton
    internal fun provideNewsRepository(
        retrofitAdapter: RetrofitAdapter
    ): ArticleContentApi {
        return LatestNewsRepositoryImpl(retrofitAdapter)
    }

    @Provides
    @Singleton
    internal fun provideSettingsApiRepository(retrofitAdapter: RetrofitAdapter): SettingsRepository {
        return SettingsRepositoryImpl(retrofitAdapter)
    }
}
