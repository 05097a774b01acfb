/*
 * Connects the app to Localytics. Initialize delegates setup to LocalyticsManager with the
 * Application, the user repository and the status callback. Login and logout tag the customer
 * through the Localytics SDK, and session start triggers its in-app messages. createAdapter
 * returns a new LocalyticsAnalytics for event tracking.
 */
package com.calnovo.analytics.domain.repository

import analytics.localytics.LocalyticsAnalytics
import android.app.Application
import com.localytics.android.Customer
import com.localytics.android.Localytics
import com.calnovo.analytics.domain.repository.provider.AnalyticsProvider
import com.calnovo.firebase_notifications.LocalyticsManager
import app.user.repository.UserManagerRepository
import java.util.Locale

class LocalyticsRepositoryImpl(
    private val application: Application,
    private val userManagerRepository: UserManagerRepository
) : AnalyticsProvider {
    override fun initialize(callback: ((status: Int) -> Unit)?) {
        // A null callback is replaced by an empty lambda, so LocalyticsManager always receives a
        // function.
        LocalyticsManager.initialize(application, userManagerRepository, callback ?: {})
    }

    override fun createAdapter(): LocalyticsAnalytics = LocalyticsAnalytics(application)
    override fun login(userId: Long) {
        // Numeric ids are tagged as "user_<id>", so 42 becomes "user_42"; the format uses the
        // root locale so the digits are the same on every device.
        val customer = Customer.Builder()
            .setCustomerId(String.format(Locale.ROOT, "user_%1\$d", userId))
            .build()
        Localytics.tagCustomerLoggedIn(customer, "Native", null)
    }

    override fun logout() {
        Localytics.tagCustomerLoggedOut(null)
    }

    override fun registerSessionStart() {
        Localytics.triggerInAppMessagesForSessionStart()
    }
}
