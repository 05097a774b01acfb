/*
 * Contract for the separate start-up steps the application runs.
 */
package app.initialization.interactor

interface InitializationInteractor {

    fun initializeReaderSDK()
    fun initializeAnalytics()
    fun initializeSharingRepository()
    fun initializeSyncLibraryService()
}
