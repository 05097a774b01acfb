/*
 * Builds the all-you-can-read start presenter for the view passed to the module. The one provider
 * takes repositories, billing objects and dispatchers from the graph. It assembles the presenter's
 * collaborators by hand: a subscription provider, a newsstand interactor with a country-currency
 * interactor, an issue mapper, a purchase-info mapper and a purchase-confirmation interactor.
 * Every call creates these anew, so presenters can share only the objects passed in.
 */
package app.base.reader.common.presentation.di.dagger.modules

import app.billing.presentation.GiapManager
import app.data.repository.ConfigurationRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.AycrSubscriptionProvider
import app.domain.interactor.newsstand.NewsstandInteractorImpl
import app.domain.mapper.BasePriceMapper
import app.domain.mapper.BaseSubscriptionMapper
import app.entitlements.mapper.IssueMapperImpl
import app.issue.presenter.AycrStartReadingPresenter
import app.navigation.Navigator
import app.payments.domain.interactor.CountryCurrencyInteractorImpl
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.resources.coroutines.CoroutineDispatchers
import app.resources.repository.ResourcesRepository
import app.taldevex.api.CommerceApiRepository
import app.taldevex.api.SearchRepository
import app.user.repository.UserManagerRepository
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingView
import com.app.billing.domain.interactor.PurchaseConfirmationInteractorImpl
import com.app.billing.domain.repository.google.GoogleIapRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import dagger.Module
import dagger.Provides
import entitlement.validation.ValidationInteractor

/**
 * The all-you-can-read screen's presenter: the offer of the issue's publication, read from the
 * server like the issue profile reads it, and its purchase.
 */
@Module
class AycrStartReadingModule(private val view: AycrStartReadingView) {

    /**
     * The Java component calls this with positional arguments, so adding, removing or reordering
     * parameters needs the same change in that call.
     */
    @Suppress("LongParameterList")
    @Provides
    fun provideAycrStartReadingPresenter(
        navigator: Navigator,
        validationInteractor: ValidationInteractor,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: ProjectConfigurationRepository,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        searchRepository: SearchRepository,
        commerceApiRepository: CommerceApiRepository,
        analyticsTracker: AnalyticsTracker,
        giapManager: GiapManager,
        googleIapRepository: GoogleIapRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): AycrStartReadingPresenter {
        // One price mapper instance is shared by the issue mapper and the subscription mapper
        // inside it.
        val priceMapper = BasePriceMapper()
        // The presenter constructor is positional: the view first, then the collaborators in this
        // order. userManagerRepository feeds both the currency interactor and the newsstand
        // interactor. The resources, configuration and search repositories each feed several of
        // the objects built here.
        return AycrStartReadingPresenter(
            view,
            AycrSubscriptionProvider(resourcesRepository, configurationRepository, analyticsTracker),
            navigator,
            NewsstandInteractorImpl(
                searchRepository, configurationRepository, newsstandsDatabaseRepository,
                CountryCurrencyInteractorImpl(userManagerRepository, projectConfigurationRepository), userManagerRepository
            ),
            IssueMapperImpl(priceMapper, configurationRepository, BaseSubscriptionMapper(priceMapper)),
            PurchaseInfoMapper(resourcesRepository),
            PurchaseConfirmationInteractorImpl(commerceApiRepository, searchRepository, userManagerRepository),
            validationInteractor,
            giapManager,
            resourcesRepository,
            googleIapRepository,
            coroutineDispatchers
        )
    }
}
