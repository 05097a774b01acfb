/*
 * Hands the sync progress button the presenter that SyncLibraryButtonModule provides. The module
 * is the only input the component keeps, and build throws IllegalStateException if it was never
 * set.
 */
package app.di.purchaseconfirmation

import app.di.factory.SyncLibraryButtonModule
import com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library.ProgressButton

/**
 * The sync button's graph (hand-written in place of Dagger's generated component).
 */
class DaggerProgressButtonComponent private constructor(
    private val module: SyncLibraryButtonModule
) : ProgressButtonComponent {

    override fun inject(progressButton: ProgressButton) {
        // The module alone decides the presenter; the button passes it no arguments.
        progressButton.presenter = module.provideProgressButtonPresenter()
    }

    class Builder internal constructor() {
        private var module: SyncLibraryButtonModule? = null

        fun syncLibraryButtonModule(module: SyncLibraryButtonModule) = apply { this.module = module }

        fun applicationComponent(applicationComponent: AppComponent) = this

        fun build(): ProgressButtonComponent =
            DaggerProgressButtonComponent(checkNotNull(module) { "SyncLibraryButtonModule must be set" })
    }

    companion object {
        fun builder() = Builder()
    }
}
