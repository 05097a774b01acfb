package app.configuration.di

import app.data.repository.ConfigurationRepository

/**
 * The app's configuration, handed to graphs built apart from the application graph.
 */
interface ConfigurationBaseComponent {
    fun configurationRepository(): ConfigurationRepository
}
