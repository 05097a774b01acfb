/*
 * Sets up the application process. onCreate builds the Dagger component, injects this class,
 * enables vector resources and runs the presenter's startup. It starts the Gigya SDK only when
 * configuration asks for it, then forces light mode. Both lazy base components and the injected
 * presenter come from applicationComponent, so nothing may use them before initializeInjector has
 * run.
 */
package com.calnovo.baseapplication.initialization.presentation.view

import androidx.appcompat.app.AppCompatDelegate
import app.shared.configuration.di.ConfigurationModule
import app.App
import app.di.purchaseconfirmation.AppComponent
import app.di.purchaseconfirmation.DaggerAppComponent
import app.shared.mobile.common.core.di.application.module.AndroidResourcesModule
import app.shared.mobile.common.core.di.application.module.PushNotificationModule
import app.di.module.ApplicationModule
import app.shared.mobile.initialization.presentation.presenter.ApplicationPresenter
import com.gigya.android.sdk.Gigya
import com.calnovo.api.webservice.gigya.model.response.GigyaAccountDto
import javax.inject.Inject

open class CalnovoApplication : App() {

    @Inject
    lateinit var applicationPresenter: ApplicationPresenter

    override lateinit var applicationComponent: AppComponent

    /**
     * Lazy, so the lookup waits until applicationComponent, a lateinit, has been assigned in
     * onCreate.
     */
    override val androidResourcesBaseComponent by lazy {
        applicationComponent.getAndroidResourceBaseComponent()
    }

    override val configurationBaseComponent by lazy {
        applicationComponent.getConfigurationBaseComponent()
    }

    /**
     * Initialize the application and the Gigya account SDK if needed.
     */
    private fun initializeApplication() {
        applicationPresenter.initializeCalnovoApplication()
        initializeGigyaIfNeeded()
    }

    private fun initializeGigyaIfNeeded() {
        // Gigya is registered only when the configuration repository reports it; otherwise the SDK
        // is never touched.
        if (applicationComponent.configurationRepository().hasGigya()) {
            Gigya.setApplication(this)
            Gigya.getInstance(GigyaAccountDto::class.java)
        }
    }

    private fun setViews() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Open so a subclass can build a different component, but an override must still assign
     * applicationComponent and inject this instance.
     */
    open fun initializeInjector() {
        applicationComponent = DaggerAppComponent.builder()
                .pushNotificationModule(PushNotificationModule(this))
                .applicationModule(ApplicationModule(this))
                .configurationModule(ConfigurationModule())
                .androidResourcesModule(AndroidResourcesModule(this))
                .build()
        applicationComponent.inject(this)
    }

    override fun onCreate() {
        super.onCreate()
        initializeInjector()
        setViews()
        // Must come after initializeInjector, because the presenter and the configuration
        // repository come from the component.
        initializeApplication()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
