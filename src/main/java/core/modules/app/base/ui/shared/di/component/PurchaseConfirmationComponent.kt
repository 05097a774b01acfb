/*
 * Wires the add-payment-method screen by hand. inject takes repositories and settings from the
 * AppComponent and builds a TaldevexInteractorImpl around the SDK interactor for the module's
 * activity. It then asks ArticleViewModule for the presenter and hands it to the activity through
 * the injector. The constructor is private, so builder() is the way in, and build refuses to
 * create the component until all three parts are set.
 */
package core.modules.app.base.ui.shared.di.component

import app.di.purchaseconfirmation.AddPaymentMethodComponent
import app.di.purchaseconfirmation.AppComponent
import app.di.purchaseconfirmation.calnovoSdkInteractor
import app.domain.interactor.TaldevexInteractorImpl
import com.calnovo.baseapplication.common.presentation.profile.view.activity.AddPaymentMethodActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.AddPaymentMethodActivityInjector
import com.calnovo.database_app.mapper.LanguageMapper
import core.modules.app.base.ui.shared.di.module.ActivityModule
import core.modules.app.base.ui.shared.di.module.ArticleViewModule

/**
 * Hand-written graph of the add-payment-method screen.
 */
class PurchaseConfirmationComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule,
    private val module: ArticleViewModule
) : AddPaymentMethodComponent {

    /**
     * Each call builds new interactors and a new presenter; nothing is kept between injections.
     */
    override fun inject(activity: AddPaymentMethodActivity) {
        // The same user repository goes to both the presenter's arguments and the Taldevex
        // interactor.
        val users = app.userManagerRepository()
        // The SDK interactor is built for the activity module's activity, not for the activity
        // passed to inject.
        val sdk = app.calnovoSdkInteractor(activityModule.activity())
        AddPaymentMethodActivityInjector.injectPresenter(
            activity,
            module.provideAddPaymentMethodPresenter(
                app.commerceApiRepository(), app.authenticationDatabaseRepository(), users, app.calnovoAnalyticsRepository(),
                TaldevexInteractorImpl(
                    app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), sdk, app.calnovoAnalyticsRepository(),
                    users, LanguageMapper()
                ),
                app.projectConfigurationRepository(), app.countriesRepository(), app.timeRepository(),
                app.providesPaymentMethodsInteractor(), app.getProjectId(), app.provideCoroutineDispatchers()
            )
        )
    }

    /**
     * The constructor is internal, so code outside this module obtains a builder through
     * builder().
     */
    class Builder internal constructor() {
        private var app: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var module: ArticleViewModule? = null

        fun applicationComponent(app: AppComponent) = apply { this.app = app }
        fun activityModule(module: ActivityModule) = apply { activityModule = module }
        fun addPaymentMethodModule(module: ArticleViewModule) = apply { this.module = module }
        /**
         * checkNotNull throws IllegalStateException for any part left unset; for example, build()
         * without activityModule fails here.
         */
        fun build(): AddPaymentMethodComponent =
            PurchaseConfirmationComponent(checkNotNull(app), checkNotNull(activityModule), checkNotNull(module))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
