package com.calnovo.baseapplication.common.domain.repository.user

/**
 * Who is using the app: nobody signed in, a guest, or a signed-in user.
 */
enum class UserSessionState {
    NONE,
    GUEST,
    USER
}
