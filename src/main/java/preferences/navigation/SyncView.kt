/*
 * Declares how a view launches the sync service and reports a network failure.
 */
package preferences.navigation

interface SyncView {
    fun launchSyncService()
    fun onNetworkError()
}
