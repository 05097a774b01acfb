package app.database.repository

/**
 * The project's configuration kept in the app database.
 */
interface ProjectConfigurationRepository {

    /**
     * The currency the project uses for the country, or null when none is stored.
     */
    fun getCurrencyCode(countryCode: String): String?
}
