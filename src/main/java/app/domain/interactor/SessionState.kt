/*
 * Records session starts and reports whether a user is logged in.
 */
package app.domain.interactor

interface SessionState {
    fun registerSessionStart()
    fun isUserLogged(): Boolean
}
