package app.shared.mobile.initialization.presentation.presenter

/**
 * Starts the application's parts when the process starts.
 */
interface ApplicationPresenter {
    fun initializeCalnovoApplication()
}
