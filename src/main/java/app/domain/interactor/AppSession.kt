/*
 * Session contract covering login by user id, logout, start registration, trackers, and setup with
 * an error callback.
 */
package app.domain.interactor

import analytics.tracking.Tracker

interface AppSession {

    fun login(userId: Long)

    fun logout()

    fun registerSessionStart()

    fun getTrackers(): List<Tracker>

    fun initialize(onSessionError: (statusCode: Int) -> Unit)
}
