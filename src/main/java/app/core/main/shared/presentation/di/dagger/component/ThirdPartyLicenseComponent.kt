/*
 * Builds the third-party licences presenter by hand and sets it on the activity. The builder needs
 * the application graph and the screen's module, and build fails if either is missing. inject
 * reads the licence repository and the dispatchers from the application graph and passes them to
 * the module's provider.
 */
package app.core.main.shared.presentation.di.dagger.component

import app.core.main.shared.presentation.di.dagger.module.ThirdPartyLicenseModule
import app.di.purchaseconfirmation.AppComponent
import app.di.purchaseconfirmation.ThirdPartyLibrariesComponent
import com.calnovo.baseapplication.common.presentation.profile.view.activity.ThirdPartyLibrariesActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.ThirdPartyLibrariesActivityInjector

/**
 * Hand-written graph of the third-party licences screen.
 */
class ThirdPartyLicenseComponent private constructor(
    private val app: AppComponent,
    private val module: ThirdPartyLicenseModule
) : ThirdPartyLibrariesComponent {

    /**
     * Each call creates a new presenter for the given activity, bound to the view the module was
     * created with.
     */
    override fun inject(thirdPartyLibrariesActivity: ThirdPartyLibrariesActivity) =
        ThirdPartyLibrariesActivityInjector.injectPresenter(
            thirdPartyLibrariesActivity,
            module.provideThirdPartyLicensePresenter(app.thirdPartyLicenseRepository(), app.provideCoroutineDispatchers())
        )

    class Builder internal constructor() {
        private var app: AppComponent? = null
        private var module: ThirdPartyLicenseModule? = null

        fun applicationComponent(app: AppComponent) = apply { this.app = app }
        fun thirdPartyLicenseModule(module: ThirdPartyLicenseModule) = apply { this.module = module }
        // checkNotNull throws an IllegalStateException when either setter was skipped.
        fun build(): ThirdPartyLibrariesComponent = ThirdPartyLicenseComponent(checkNotNull(app), checkNotNull(module))
    }

    companion object {
        /**
         * Exposed as a static method so Java code can obtain a builder the same way it does for
         * the other hand-written graphs.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
