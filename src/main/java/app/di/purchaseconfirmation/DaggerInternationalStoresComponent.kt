/*
 * Builds the change-store screen's presenter and hands it to the activity through
 * InternationalStoresActivityInjector. A caller sets the application graph, the activity module
 * and the store module on the Builder, calls build, then calls inject with the activity. The
 * presenter gets an account interactor, a categories interactor, the navigator, the newsstand
 * converter and the dispatchers, all drawn from those three inputs.
 */
package app.di.purchaseconfirmation

import app.di.factory.ActivityModule
import app.di.factory.InternationalStoresModule
import app.domain.interactor.CategoriesInteractorImpl
import app.domain.interactor.TaldevexInteractorImpl
import com.calnovo.baseapplication.common.presentation.profile.view.activity.InternationalStoresActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.InternationalStoresActivityInjector
import com.calnovo.database_app.mapper.CategoriesMapper
import com.calnovo.database_app.mapper.LanguageMapper

/**
 * The change-store screen's graph (hand-written in place of Dagger's generated component).
 */
class DaggerInternationalStoresComponent private constructor(
    private val app: AppComponent,
    private val activityModule: ActivityModule,
    private val module: InternationalStoresModule
) : InternationalStoresComponent {

    override fun inject(internationalStoresActivity: InternationalStoresActivity) {
        // The activity comes from the module, not from the injected argument. It serves both the
        // reader SDK interactor and the navigator below.
        val activity = activityModule.activity()
        InternationalStoresActivityInjector.injectPresenter(internationalStoresActivity, module.provideInternationalStoresPresenter(
            TaldevexInteractorImpl(
                app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), app.calnovoSdkInteractor(activity),
                app.calnovoAnalyticsRepository(), app.userManagerRepository(), LanguageMapper()
            ),
            activityModule.provideNavigator(activity),
            app.provideNewsstandConverter(),
            CategoriesInteractorImpl(app.taldevexBackendRepository(), app.taldevexDatabaseRepository(), CategoriesMapper()),
            app.provideCoroutineDispatchers()
        ))
    }

    /**
     * Each setter returns the same builder so calls chain. Calling a setter twice keeps the later
     * value.
     */
    class Builder internal constructor() {
        private var applicationComponent: AppComponent? = null
        private var activityModule: ActivityModule? = null
        private var module: InternationalStoresModule? = null

        fun applicationComponent(applicationComponent: AppComponent) = apply { this.applicationComponent = applicationComponent }

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        fun internationalStoreModule(module: InternationalStoresModule) = apply { this.module = module }

        /**
         * A missing input makes build throw IllegalStateException with its message, so a partly
         * set builder fails here rather than later in inject.
         */
        fun build(): InternationalStoresComponent = DaggerInternationalStoresComponent(
            checkNotNull(applicationComponent) { "AppComponent must be set" },
            checkNotNull(activityModule) { "ActivityModule must be set" },
            checkNotNull(module) { "InternationalStoresModule must be set" }
        )
    }

    /**
     * Callers start here, since the Builder's constructor is internal.
     */
    companion object {
        fun builder() = Builder()
    }
}
