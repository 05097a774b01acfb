package app.di.factory

import com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library.ProgressButtonPresenter
import com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library.ProgressButtonView
import dagger.Module
import dagger.Provides

/**
 * The module for the sync button: its presenter, around the button.
 */
@Module
class SyncLibraryButtonModule(private val view: ProgressButtonView) {

    @Provides
    internal fun provideProgressButtonPresenter(): ProgressButtonPresenter = ProgressButtonPresenter(view)
}
