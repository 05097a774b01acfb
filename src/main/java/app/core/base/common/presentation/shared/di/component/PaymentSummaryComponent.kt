/*
 * Builds the payment summary screen's presenter and sets it on the activity through its injector.
 * The Builder gathers the application graph, the activity module and the screen module. inject
 * pulls repositories from the first, a navigator from the second and the presenter from the third,
 * and it builds a new subscription validator on each call.
 */
package app.core.base.common.presentation.shared.di.component

import app.core.base.common.presentation.shared.di.module.PaymentSummaryModule
import app.di.factory.ActivityModule
import app.di.purchaseconfirmation.AppComponent
import app.entitlements.validation.subscription.SubscriptionValidationInteractorImpl
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivityInjector
import app.di.purchaseconfirmation.PaymentSummaryComponent as PaymentSummaryInjection

/**
 * Hand-written graph of the payment summary screen.
 */
class PaymentSummaryComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule,
    private val module: PaymentSummaryModule
) : PaymentSummaryInjection {

    /**
     * The navigator is made for the activity held by the activity module, not for the activity
     * argument, so it follows the module's activity. The validator takes the backend repository in
     * its search slot, in the same order the issue module uses.
     */
    override fun inject(paymentSummaryActivity: PaymentSummaryActivity) = PaymentSummaryActivityInjector.injectPresenter(
        paymentSummaryActivity,
        module.providePaymentSummaryPresenter(
            app.commerceApiRepository(), app.authenticationDatabaseRepository(), app.userManagerRepository(),
            app.calnovoAnalyticsRepository(),
            SubscriptionValidationInteractorImpl(
                app.entitlementApiRepository(), app.taldevexBackendRepository(), app.fulfillmentApiRepository(),
                app.userManagerRepository()
            ),
            activityModule.provideNavigator(activityModule.activity()), app.provideCoroutineDispatchers()
        )
    )

    class Builder internal constructor() {
        private var app: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var module: PaymentSummaryModule? = null

        fun applicationComponent(app: AppComponent) = apply { this.app = app }
        fun activityModule(module: ActivityModule) = apply { activityModule = module }
        fun paymentSummaryModule(module: PaymentSummaryModule) = apply { this.module = module }
        // Returns the injection interface rather than this class; any unset part fails with
        // IllegalStateException.
        fun build(): PaymentSummaryInjection =
            PaymentSummaryComponent(checkNotNull(app), checkNotNull(activityModule), checkNotNull(module))
    }

    companion object {
        /**
         * JvmStatic lets Java callers write PaymentSummaryComponent.builder().
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
