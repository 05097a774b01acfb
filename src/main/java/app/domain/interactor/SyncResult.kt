/*
 * Two-state outcome of a sync, success or failure, with no payload.
 */
package app.domain.interactor

sealed class SyncResult {
    object Success : SyncResult()
    object Failure : SyncResult()
}
