/*
 * Provider for Crashlytics that takes the FirebaseCrashlytics singleton once, when the object is
 * built, and hands it to each new CrashlyticsLogger adapter. Initialize, logout and session start
 * do nothing.
 */
package com.calnovo.analytics.domain.repository

import analytics.tracking.Tracker
import analytics.crashlytics.CrashlyticsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calnovo.analytics.domain.repository.provider.AnalyticsProvider

class CrashlyticsRepositoryImpl : AnalyticsProvider {
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    override fun initialize(callback: ((status: Int) -> Unit)?) {}
    override fun createAdapter(): Tracker = CrashlyticsLogger(crashlytics)
    override fun login(userId: Long) {
        // The Long id is sent as its decimal string, so 42 becomes "42".
        crashlytics?.setUserId(userId.toString())
    }

    override fun logout() {}
    override fun registerSessionStart() {}
}
