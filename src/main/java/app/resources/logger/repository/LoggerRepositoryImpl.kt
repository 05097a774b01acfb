package app.resources.logger.repository

import android.util.Log

private const val TAG = "CalnovoHttp"

/**
 * Writes the app's HTTP traffic to the device log while the user has logging switched on; off
 * until then.
 */
class LoggerRepositoryImpl : LoggerRepository {

    @Volatile
    override var isEnabled: Boolean = false

    override fun disable() {
        isEnabled = false
    }

    override fun isActive(): Boolean = isEnabled

    override fun log(message: String) {
        if (isEnabled) {
            Log.d(TAG, message)
        }
    }
}
