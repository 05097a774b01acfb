/*
 * Runs a bound service that sets up its dependency graph when created, registers the injected
 * network change receiver for connectivity-change broadcasts, and passes its own connection
 * available/lost callbacks on to a listener list supplied by the binding client. A client gets the
 * service through the binder returned by onBind and then calls setOnNetworkChangeListener; until
 * that happens, the callbacks reach no one. onDestroy unregisters the receiver and drops the list.
 */
package com.calnovo.baseapplication.common.presentation.home.service

import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.util.Log
import app.core.mobile.common.presentation.di.injection.module.HomeRefreshServiceModule
import app.di.purchaseconfirmation.AppComponent
import app.core.mobile.common.presentation.di.injection.component.HomeRefreshServiceComponent
import app.domain.interactor.ArchiveSyncInteractor
import app.core.resources.network.connection.NetworkChangeReceiver
import app.core.resources.network.connection.NetworkListener
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.common.view.BaseService
import javax.inject.Inject

class HomeRefreshService : BaseService(), NetworkListener {

    @Inject
    lateinit var networkChangeReceiver: NetworkChangeReceiver

    @Inject
    lateinit var archiveInteractor: ArchiveSyncInteractor

    private val binder = HomeRefreshServiceBinder()

    /**
     * Stores the caller's list object itself, so listeners the connection adds or removes later
     * are seen here. Null before a client sets it and after onDestroy; either way the callbacks do
     * nothing.
     */
    var onRefreshServiceListener : ArrayList<NetworkListener> ?= null

    private val applicationComponent: AppComponent
        get() = (application as CalnovoApplication).applicationComponent

    /**
     * Inner so that it can return the enclosing service instance; the connection's cast depends on
     * receiving this exact binder object.
     */
    inner class HomeRefreshServiceBinder : Binder() {
        val service: HomeRefreshService
            get() = this@HomeRefreshService
    }

    /**
     * Must run before registerReceiver in onCreate, because reading the lateinit
     * networkChangeReceiver before injection throws.
     */
    private fun initializeInjector() {
        HomeRefreshServiceComponent.builder()
            .applicationComponent(applicationComponent)
            .homeRefreshServiceModule(HomeRefreshServiceModule(this))
            .build()
            .inject(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        Log.i(TAG, "Service onBind")
        return binder
    }

    override fun onConnectionAvailable() {
        onRefreshServiceListener?.forEach {
            it.onConnectionAvailable()
        }
    }

    override fun onConnectionLost() {
        onRefreshServiceListener?.forEach {
            it.onConnectionLost()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initializeInjector()
        registerReceiver(
            networkChangeReceiver,
            IntentFilter(INTENT_FILTER_NETWORK_CHANGE_RECEIVER)
        )
    }

    override fun onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and logged so teardown still reaches super.onDestroy.
        try {
            unregisterReceiver(networkChangeReceiver)
        } catch (exception: IllegalArgumentException) {
            Log.w(TAG, "NetworkChangeReceiver already unregistered!")
        }
        // Cleared so that no listener is called after the service is destroyed.
        onRefreshServiceListener = null
        super.onDestroy()
    }

    fun setOnNetworkChangeListener(listenerList: ArrayList<NetworkListener>) {
        onRefreshServiceListener = listenerList
    }
}
