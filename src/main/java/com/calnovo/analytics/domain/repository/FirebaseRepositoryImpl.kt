/*
 * Provider for Firebase Analytics: each createAdapter call builds a new FirebaseAnalyticsTracker
 * from the Application. Initialize, login, logout and session start are empty, so calling them on
 * this provider has no effect.
 */
package com.calnovo.analytics.domain.repository

import analytics.firebase.FirebaseAnalyticsTracker
import android.app.Application
import com.calnovo.analytics.domain.repository.provider.AnalyticsProvider

class FirebaseRepositoryImpl(private val application: Application) : AnalyticsProvider {
    override fun initialize(callback: ((status: Int) -> Unit)?) {}
    override fun login(userId: Long) {}
    override fun logout() {}
    override fun registerSessionStart() {}
    override fun createAdapter(): FirebaseAnalyticsTracker = FirebaseAnalyticsTracker(application)
}
