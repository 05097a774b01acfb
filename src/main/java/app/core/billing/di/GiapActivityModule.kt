/*
 * Provides, for one screen's graph, a GiapManager built on that screen's Activity and a
 * GoogleIapRepository backed by whichever GiapManager the graph supplies. Neither provider is
 * scoped, so each request creates a new instance.
 */
package app.core.billing.di

import android.app.Activity
import app.billing.presentation.GiapManager
import app.data.repository.ConfigurationRepository
import com.app.billing.domain.repository.google.GoogleIapRepository
import com.app.billing.domain.repository.google.GoogleIapRepositoryImpl
import dagger.Module
import dagger.Provides

/**
 * Google Play billing for one screen.
 */
@Module
class GiapActivityModule(private val activity: Activity) {

    @Provides
    fun provideGiapManager(): GiapManager = GiapManager(activity)

    @Provides
    fun provideGoogleIapRepository(giapManager: GiapManager, configurationRepository: ConfigurationRepository): GoogleIapRepository =
        GoogleIapRepositoryImpl(giapManager)
}
