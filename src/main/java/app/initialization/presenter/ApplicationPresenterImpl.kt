package app.initialization.presenter

import app.initialization.interactor.InitializationInteractor
import app.shared.mobile.initialization.presentation.presenter.ApplicationPresenter

class ApplicationPresenterImpl(
    private val applicationInteractor: InitializationInteractor
) : ApplicationPresenter {

    /**
     * Analytics first: its trackers are handed to the reader, whose configuration is built when
     * the reader is initialized.
     */
    override fun initializeCalnovoApplication() {
        with(applicationInteractor) {
            initializeAnalytics()
            initializeReaderSDK()
            initializeSharingRepository()
            initializeSyncLibraryService()
        }
    }
}
