package app.payments.di

import app.billing.presentation.GiapManager
import app.core.billing.di.GiapActivityModule
import app.data.repository.ConfigurationRepository
import com.app.billing.domain.repository.google.GoogleIapRepository
import javax.inject.Provider

/** The screen's Google Play billing manager, from its GiapActivityModule. */
object GiapManagerModule {
    @JvmStatic
    fun create(module: GiapActivityModule) = Provider<GiapManager> { module.provideGiapManager() }
}

/** The Google Play catalogue over the screen's billing manager. */
object GoogleIapRepositoryFactory {
    @JvmStatic
    fun create(
        module: GiapActivityModule,
        giapManager: Provider<GiapManager>,
        configurationRepository: Provider<ConfigurationRepository>
    ) = Provider<GoogleIapRepository> { module.provideGoogleIapRepository(giapManager.get(), configurationRepository.get()) }
}
