/*
 * Assembles the issue profile presenter from app-wide repositories and builds each interactor and
 * mapper it needs on the spot. provideMagazineProfilePresenter calls provideValidationInteractor
 * directly, so the entitlement check gets the same user, search, entitlement and fulfillment
 * repositories as the rest of the presenter. The activity given to the constructor backs the
 * presenter's navigator. The module also supplies a recommendations list presenter and exposes the
 * sharing feature's repository.
 */
package app.core.base.common.presentation.shared.di.module

import android.app.Activity
import app.App
import app.billing.presentation.GiapManager
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor
import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.AycrSubscriptionProvider
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.domain.interactor.FollowItemRepository
import app.domain.interactor.IssueRecommendationInteractor
import app.domain.interactor.IssueRecommendationInteractorImpl
import app.domain.interactor.MagazineProfileInteractorImpl
import app.domain.interactor.newsstand.NewsstandInteractorImpl
import app.entitlements.mapper.BraintreePriceMapper
import app.entitlements.mapper.BraintreeSubscriptionMapper
import app.domain.repository.sdk.SdkRepository
import app.entitlements.mapper.IssueMapperImpl
import app.entitlements.validation.issue.AccessIssueValidationInteractorImpl
import app.entitlements.validation.issue.ClassicIssueValidationInteractorImpl
import app.entitlements.validation.subscription.ClassicSubscriptionValidationInteractorImpl
import app.entitlements.validation.subscription.RestrictedSubscriptionValidationInteractorImpl
import app.entitlements.validation.subscription.SubscriptionValidationInteractorImpl
import app.entitlements.validation.subscription.UnavailableSubscriptionValidationInteractorImpl
import app.issue.contract.IssueListContract
import app.issue.contract.MagazineProfileView
import app.issue.presenter.BaseIssueListPresenter
import app.issue.presenter.MagazineProfilePresenter
import app.navigation.Navigator
import app.payments.domain.interactor.CountryCurrencyInteractorImpl
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.recommendations.RecommendationsRepository
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.review.ReviewInteractor
import app.sharing.SharingFeature
import app.sharing.configuration.SharingConfigurationRepository
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.EntitlementRepository
import app.taldevex.api.FulfillmentRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.app.billing.domain.interactor.PurchaseConfirmationInteractorImpl
import com.app.billing.domain.repository.google.GoogleIapRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshServiceConnection
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import dagger.Module
import dagger.Provides
import entitlement.validation.ValidationInteractor
import entitlement.validation.ValidationInteractorImpl
import sharing.domain.repository.SharingRepository

/**
 * The issue profile screen's objects: its presenter with the interactors, mappers and the
 * entitlement check it works through, built from the app-wide repositories.
 */
@Module
class AppModule(private val activity: Activity) {

    /**
     * Gathers four subscription validators and two issue validators under one
     * ValidationInteractor, which also gets the user and search repositories itself. The general
     * subscription validator receives all four repositories, and the classic and restricted ones
     * receive only fulfillment and user data. The unavailable-subscription validator and both
     * issue validators take no arguments.
     */
    @Provides
    fun provideValidationInteractor(
        userManagerRepository: UserManagerRepository,
        searchRepository: SearchRepository,
        entitlementRepository: EntitlementRepository,
        fulfillmentRepository: FulfillmentRepository
    ): ValidationInteractor = ValidationInteractorImpl(
        userManagerRepository,
        searchRepository,
        SubscriptionValidationInteractorImpl(entitlementRepository, searchRepository, fulfillmentRepository, userManagerRepository),
        ClassicSubscriptionValidationInteractorImpl(fulfillmentRepository, userManagerRepository),
        RestrictedSubscriptionValidationInteractorImpl(fulfillmentRepository, userManagerRepository),
        AccessIssueValidationInteractorImpl(),
        ClassicIssueValidationInteractorImpl(),
        UnavailableSubscriptionValidationInteractorImpl()
    )

    /**
     * Every call makes a new presenter and a new set of interactors and mappers. Only the
     * repositories, billing objects and dispatchers passed in are shared with other code.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideMagazineProfilePresenter(
        view: MagazineProfileView,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: ProjectConfigurationRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        searchRepository: SearchRepository,
        entitlementRepository: EntitlementRepository,
        fulfillmentRepository: FulfillmentRepository,
        commerceApiRepository: CommerceApiRepository,
        sdkRepository: SdkRepository,
        recommendationsRepository: RecommendationsRepository,
        analyticsTracker: AnalyticsTracker,
        sharingRepository: SharingRepository,
        sharingConfigurationRepository: SharingConfigurationRepository,
        connectivityRepository: ConnectivityRepository,
        reviewInteractor: ReviewInteractor,
        launcherShortcutsInteractor: LauncherShortcutsInteractor,
        followItemRepository: FollowItemRepository,
        giapManager: GiapManager,
        googleIapRepository: GoogleIapRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): MagazineProfilePresenter {
        // One price mapper is shared by the issue mapper and the subscription mapper nested inside
        // it, so issue and subscription prices go through the same instance.
        val priceMapper = BraintreePriceMapper()
        // The country currency interactor is built from user and project configuration and fed
        // into the newsstand interactor. The recommendation interactor is built here for the
        // profile interactor instead of being taken as a parameter.
        return MagazineProfilePresenter(
            view,
            NewsstandInteractorImpl(
                searchRepository, configurationRepository, newsstandsDatabaseRepository,
                CountryCurrencyInteractorImpl(userManagerRepository, projectConfigurationRepository), userManagerRepository
            ),
            MagazineProfileInteractorImpl(
                configurationRepository, IssueRecommendationInteractorImpl(recommendationsRepository, configurationRepository),
                sdkRepository, analyticsTracker, resourcesRepository, sharingRepository, newsstandsDatabaseRepository,
                searchRepository, reviewInteractor, coroutineDispatchers
            ),
            CalnovoSdkInteractorImpl(
                sdkRepository, reviewInteractor, entitlementRepository, userManagerRepository, connectivityRepository,
                launcherShortcutsInteractor, sharingConfigurationRepository, recommendationsRepository, coroutineDispatchers
            ),
            PurchaseConfirmationInteractorImpl(commerceApiRepository, searchRepository, userManagerRepository),
            userManagerRepository,
            connectivityRepository,
            IssueMapperImpl(priceMapper, configurationRepository, BraintreeSubscriptionMapper(priceMapper)),
            PurchaseInfoMapper(resourcesRepository),
            Navigator(activity),
            provideValidationInteractor(userManagerRepository, searchRepository, entitlementRepository, fulfillmentRepository),
            configurationRepository,
            sharingConfigurationRepository,
            resourcesRepository,
            followItemRepository,
            AycrSubscriptionProvider(resourcesRepository, configurationRepository, analyticsTracker),
            giapManager,
            googleIapRepository,
            coroutineDispatchers
        )
    }

    /**
     * The presenter's constructor takes the layout contract first and the interactor second, the
     * reverse of this method's parameter order.
     */
    @Provides
    internal fun provideRecommendationsIssueListPresenter(
        recommendationsIssueListInteractor: IssueRecommendationInteractor,
        layoutContract: IssueListContract,
        application: App,
        navigator: Navigator,
        coroutineDispatchers: CoroutineDispatchers,
        connectivityServiceConnection: HomeRefreshServiceConnection
    ): BaseIssueListPresenter = BaseIssueListPresenter(
        layoutContract, recommendationsIssueListInteractor, navigator, application, connectivityServiceConnection, coroutineDispatchers
    )

    /**
     * Lets other injections ask for a SharingRepository when only the sharing feature is bound.
     */
    @Provides
    internal fun provideSharingRepository(sharingFeature: SharingFeature): SharingRepository = sharingFeature.sharingRepository
}
