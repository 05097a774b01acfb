/*
 * Gives Dagger one ConfigurationRepository per singleton component, built from the App instance it
 * receives.
 */
package app.shared.configuration.di

import app.App
import app.data.repository.ConfigurationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ConfigurationModule {

    @Provides
    @Singleton
    internal fun provideConfigurationRepository(application: App): ConfigurationRepository =
        ConfigurationRepository(application)
}
