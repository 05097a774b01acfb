package com.calnovo.baseapplication.common.presentation.home.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.core.resources.network.connection.NetworkListener

/**
 * Links a client to HomeRefreshService. It keeps its own listener list, gives that same list to
 * the service when the binder connects, and tracks the bound state. Because the list is shared,
 * listeners added or removed before or after connecting reach the service's forwarding. Any other
 * binder type fails the cast.
 */
class HomeRefreshServiceConnection : ServiceConnection {

    private val listener = ArrayList<NetworkListener>()
    var bound = false

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        (binder as HomeRefreshService.HomeRefreshServiceBinder).service.setOnNetworkChangeListener(listener)
        bound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        bound = false
    }

    fun addNetworkListener(networkChangeListener: NetworkListener) {
        listener.add(networkChangeListener)
    }

    fun removeNetworkListener(networkChangeListener: NetworkListener) {
        listener.remove(networkChangeListener)
    }
}
