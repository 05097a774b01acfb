/*
 * Root of the closed set of states the progress button can show.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

sealed class ButtonState
