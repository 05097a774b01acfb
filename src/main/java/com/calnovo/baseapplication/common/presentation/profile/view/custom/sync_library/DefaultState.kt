/*
 * Idle button state: the spinner is hidden and the label offers a sync.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

object DefaultState : ButtonState()
