/*
 * The contract each analytics backend implements: initialization with an optional status callback,
 * Tracker adapter creation, login, logout and session start.
 */
package com.calnovo.analytics.domain.repository.provider

import analytics.tracking.Tracker

interface AnalyticsProvider {
    fun initialize(callback: ((status: Int) -> Unit)?)
    fun createAdapter(): Tracker
    fun login(userId: Long)
    fun logout()
    fun registerSessionStart()
}
