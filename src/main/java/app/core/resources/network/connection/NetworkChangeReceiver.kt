/*
 * Reacts to each connectivity broadcast by asking the connectivity repository whether the device
 * is online, then calls the listener's available or lost callback.
 */
package app.core.resources.network.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnovo.sdk.domain.repository.ConnectivityRepository

/**
 * On each connectivity broadcast, tells the listener whether the device is online now.
 */
class NetworkChangeReceiver(
    private val networkListener: NetworkListener,
    private val connectivityRepository: ConnectivityRepository
) : BroadcastReceiver() {

    /**
     * The broadcast's extras are not read; the state is taken from the repository when the
     * broadcast arrives, so repeated broadcasts can repeat the same callback.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (connectivityRepository.isConnected()) {
            networkListener.onConnectionAvailable()
        } else {
            networkListener.onConnectionLost()
        }
    }
}
