/*
 * Builds the restore-purchases presenter by hand and sets it on the activity. The builder collects
 * the application graph, the activity module and the screen's module; build refuses any missing
 * one. inject creates a single Google purchase interactor for the activity and hands it to both
 * the restore interactor and the presenter. It also builds the guest migration interactor from the
 * user, configuration, authentication and analytics repositories and from a database chain rooted
 * at the project id.
 */
package app.core.main.shared.presentation.di.dagger.component

import app.core.billing.di.GiapActivityModule
import app.core.main.shared.presentation.di.dagger.module.RestorePurchasesModule
import app.di.factory.ActivityModule
import app.di.factory.GuestUserMigrationModule
import app.di.purchaseconfirmation.AppComponent
import app.di.purchaseconfirmation.RestorePurchaseComponent
import com.calnovo.baseapplication.common.presentation.profile.view.activity.RestorePurchaseActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.RestorePurchaseActivityInjector
import com.calnovo.billing.domain.interactor.GoogleInAppPurchaseInteractor

/**
 * Hand-written graph of the restore purchases screen.
 */
class RestorePurchasesComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule,
    private val module: RestorePurchasesModule
) : RestorePurchaseComponent {

    override fun inject(restorePurchaseActivity: RestorePurchaseActivity) {
        // A single instance is shared by the restore interactor and the presenter, so both act on
        // the same purchase connection for this activity.
        val googlePurchases = GoogleInAppPurchaseInteractor(
            activityModule.activity(), app.commerceApiRepository(), app.authenticationBackendRepository()
        )
        // The migration interactor gets a new chain on each inject: a database helper for the
        // project id and application, the SDK database repository on top of it, and the
        // owner-migration repository on top of that.
        val migration = GuestUserMigrationModule().run {
            provideGuestUserMigrationInteractor(
                app.userManagerRepository(), app.configurationRepository(), app.authenticationBackendRepository(),
                app.calnovoAnalyticsRepository(),
                providesOwnerMigrationRepository(providesSDKDatabaseRepository(provideSdkDatabaseHelper(app.getProjectId(), app.app())))
            )
        }
        // The restore interactor combines Google purchases, the library sync service and
        // analytics; the presenter then receives that interactor, the same Google purchase
        // interactor, the migration interactor and the dispatchers.
        RestorePurchaseActivityInjector.injectPresenter(
            restorePurchaseActivity,
            module.provideRestorePurchasesPresenter(
                module.provideRestorePurchasesInteractor(googlePurchases, app.syncLibraryServiceRepository(), app.calnovoAnalyticsRepository()),
                googlePurchases, migration, app.provideCoroutineDispatchers()
            )
        )
    }

    class Builder internal constructor() {
        private var app: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var module: RestorePurchasesModule? = null

        fun applicationComponent(app: AppComponent) = apply { this.app = app }
        fun activityModule(module: ActivityModule) = apply { activityModule = module }
        /**
         * Accepts the module only so callers can keep calling it; it returns the builder without
         * storing anything.
         */
        fun giapActivityModule(module: GiapActivityModule) = this
        fun restorePurchasesModule(module: RestorePurchasesModule) = apply { this.module = module }
        /**
         * checkNotNull throws an IllegalStateException if the application graph, the activity
         * module or the screen's module was never set.
         */
        fun build(): RestorePurchaseComponent =
            RestorePurchasesComponent(checkNotNull(app), checkNotNull(activityModule), checkNotNull(module))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
