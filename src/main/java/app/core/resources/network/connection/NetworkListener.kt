package app.core.resources.network.connection

/**
 * Told when the device's network connection comes back or goes away.
 */
interface NetworkListener {
    fun onConnectionAvailable()
    fun onConnectionLost()
}
