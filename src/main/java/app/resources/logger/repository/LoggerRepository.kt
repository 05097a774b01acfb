package app.resources.logger.repository

import okhttp3.logging.HttpLoggingInterceptor

/**
 * The app's log of its HTTP traffic, which the user can switch on and off in the settings.
 */
interface LoggerRepository : HttpLoggingInterceptor.Logger {
    var isEnabled: Boolean
    fun disable()
    fun isActive(): Boolean
}
