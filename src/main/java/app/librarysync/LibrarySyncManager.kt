/*
 * Binds the app to LibrarySyncService, forwards sync listeners to it and stores whether the
 * library has been synced in shared preferences. initializeSyncLibraryService must run before
 * bindLibrarySyncService or onSyncStopped, since both use the lateinit connection. Once bound, the
 * connection callback keeps the service reference and registers this manager as its stopped
 * listener, so the service triggers the unbind itself when a sync ends.
 */
package app.librarysync

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.IBinder
import app.domain.repository.sync.SyncLibraryServiceRepository
import com.calnovo.baseapplication.common.presentation.library.service.LibrarySyncService
import utils.preferences.SharedPreferencesUtils

class LibrarySyncManager(
    private val application: Application,
    private val sharedPreferences: SharedPreferences
) : SyncLibraryServiceRepository, LibrarySyncService.SyncStoppedListener {

    /**
     * Null until the service connects and again after it disconnects; the listener setters depend
     * on it.
     */
    private var currentLibrarySyncService: LibrarySyncService? = null
    /**
     * Pending one-shot callback, cleared after it fires on connection.
     */
    private var onSyncServiceConnectedListener: SyncServiceConnectedListener? = null

    private lateinit var serviceConnection: ServiceConnection

    override fun initializeSyncLibraryService() {
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val binder = service as LibrarySyncService.LocalBinder
                currentLibrarySyncService = binder.getService()
                currentLibrarySyncService?.setOnStoppedListener(this@LibrarySyncManager)
                // Fires a listener registered before the connection once, then drops it.
                if (onSyncServiceConnectedListener != null) {
                    onSyncServiceConnectedListener?.onSyncServiceConnected()
                    onSyncServiceConnectedListener = null
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                currentLibrarySyncService = null
            }
        }
    }

    override fun saveSyncLibrary(isSynced: Boolean) {
        SharedPreferencesUtils.putBoolean(sharedPreferences, KEY_IS_LIBRARY_SYNCED, isSynced)
    }

    /**
     * Defaults to false when nothing was saved.
     */
    override fun isLibrarySynced(): Boolean =
        SharedPreferencesUtils.getBoolean(sharedPreferences, KEY_IS_LIBRARY_SYNCED, false)

    override fun setOnSyncServiceConnectedListener(onServiceConnectedListener: SyncServiceConnectedListener) {
        onSyncServiceConnectedListener = onServiceConnectedListener
        // If the service is already connected and running, the callback fires at once; it also
        // stays stored, so a later connection fires it again.
        if (currentLibrarySyncService != null && currentLibrarySyncService?.isRunning() == true
            && null != onSyncServiceConnectedListener
        ) {
            onSyncServiceConnectedListener?.onSyncServiceConnected()
        }
    }

    override fun setOnSyncStartedListener(onSyncStartedListener: LibrarySyncService.SyncStartedListener) {
        // Forwarded only when the service is connected; otherwise the listener is dropped without
        // notice.
        currentLibrarySyncService?.setOnSyncStartedListener(onSyncStartedListener)
    }

    override fun setOnSyncSuccessListener(onSyncSuccessListener: LibrarySyncService.SyncSuccessListener) {
        currentLibrarySyncService?.setOnSyncSuccessListener(onSyncSuccessListener)
    }

    override fun setOnSyncErrorListener(onSyncErrorListener: LibrarySyncService.SyncErrorListener) {
        currentLibrarySyncService?.setOnSyncErrorListener(onSyncErrorListener)
    }

    override fun bindLibrarySyncService() {
        application.bindService(
            Intent(application, LibrarySyncService::class.java), serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Called by the service as its stopped listener, releasing the binding made in
     * bindLibrarySyncService.
     */
    override fun onSyncStopped() {
        application.unbindService(serviceConnection)
    }

    interface SyncServiceConnectedListener {
        fun onSyncServiceConnected()
    }

    companion object {
        private const val KEY_IS_LIBRARY_SYNCED = "KEY_IS_LIBRARY_SYNCED"
    }
}
