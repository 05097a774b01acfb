/*
 * Dagger module that binds the app's start-up objects as singletons. The reader SDK contract is
 * built from the App passed to the constructor plus several repositories. The initialization
 * interactor receives that same contract along with archive, sync, session, sharing and dispatcher
 * collaborators. The application presenter then wraps the interactor, so Dagger creates each
 * object once per component and the presenter, interactor and reader manager share instances.
 */
package app.di.module

import app.App
import app.domain.interactor.AppSession
import app.domain.interactor.ArchiveSyncInteractor
import app.domain.repository.reader.ReaderConfigRepository
import app.domain.repository.sync.SyncLibraryServiceRepository
import app.initialization.interactor.InitializationInteractor
import app.initialization.interactor.InitializationInteractorImpl
import app.shared.mobile.initialization.presentation.presenter.ApplicationPresenter
import app.initialization.presenter.ApplicationPresenterImpl
import app.initialization.repository.ReaderSdkContract
import app.reader.conversion.ReaderSdkManager
import app.resources.coroutines.CoroutineDispatchers
import app.sharing.SharingFeature
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Holds the App instance so the reader manager can be constructed with it; the module has to be
 * given this App when the component is built.
 */
@Module
@Suppress("TooManyFunctions")
class ApplicationModule(
    private val application: App
) {

    /**
     * Arguments are passed to InitializationInteractorImpl by position, so their order decides
     * which slot each fills: the session lands in the analytics slot and SharingFeature in the
     * sharing slot.
     */
    @Provides
    @Singleton
    internal fun provideApplicationInteractor(
        calnovoReaderInitializationRepository: ReaderSdkContract,
        userManagerRepository: UserManagerRepository,
        archiveInteractor: ArchiveSyncInteractor,
        syncLibraryServiceRepository: SyncLibraryServiceRepository,
        analyticsTrackerManager: AppSession,
        sharingRepositoryInteractor: SharingFeature,
        coroutineDispatchers: CoroutineDispatchers
    ): InitializationInteractor = InitializationInteractorImpl(
        calnovoReaderInitializationRepository,
        userManagerRepository,
        archiveInteractor,
        syncLibraryServiceRepository,
        analyticsTrackerManager,
        sharingRepositoryInteractor,
        coroutineDispatchers
    )

    /**
     * Since the interactor is a singleton, this presenter wraps the same instance every other
     * consumer of InitializationInteractor receives.
     */
    @Provides
    @Singleton
    internal fun provideApplicationPresenter(
        applicationInteractor: InitializationInteractor
    ): ApplicationPresenter = ApplicationPresenterImpl(applicationInteractor)

    /**
     * Provides ReaderSdkContract as a ReaderSdkManager built with the module's App. The null
     * default on language only applies to direct Kotlin calls, because Dagger-generated code
     * passes every argument itself.
     */
    @Provides
    @Singleton
    @Suppress("LongParameterList")
    internal fun provideCalnovoReaderInitializationRepository(
        userManagerRepository: UserManagerRepository,
        readerConfigurationRepository: ReaderConfigRepository,
        configurationRepository: ConfigurationRepository,
        resourcesRepository: ResourcesRepository,
        sharingRepositoryInteractor: SharingFeature,
        language: FirebaseNaturalLanguage? = null
    ): ReaderSdkContract = ReaderSdkManager(
        application,
        userManagerRepository,
        readerConfigurationRepository,
        configurationRepository,
        resourcesRepository,
        sharingRepositoryInteractor,
        language
    )
}
