/*
 * Declares an empty singleton object with no state or behaviour.
 */
package com.calnovo.baseapplication.common.presentation.library.view.placeholder

object Placeholder
