/*
 * Callback told when a click moves the button into syncing.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

interface SyncListener {
    fun onStartSync()
}
