/*
 * Busy button state; while set, the presenter ignores clicks.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

object SyncState : ButtonState()
