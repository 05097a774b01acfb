/*
 * Implements SessionState by forwarding session-start registration to AppSession and the logged-in
 * check to the user repository, and holds no state of its own.
 */
package app.domain.interactor

import app.user.repository.UserManagerRepository

class UserSessionManager(
    private val analyticsTrackerManager: AppSession,
    private val userManagerRepository: UserManagerRepository,
) : SessionState {

    override fun registerSessionStart() {
        analyticsTrackerManager.registerSessionStart()
    }

    override fun isUserLogged(): Boolean = userManagerRepository.isUserLogged()
}
