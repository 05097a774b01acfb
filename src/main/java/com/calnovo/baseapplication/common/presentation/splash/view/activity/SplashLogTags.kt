/*
 * Holds the log tag, SplashActivity's simple class name, for splash logging.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

object SplashLogTags {
    val TAG = SplashActivity::class.java.simpleName
}
