package com.calnovo.sdk.domain.repository

/**
 * The user the reader SDK works for; userId 0 while nobody is signed in.
 */
interface UserRepository {

    val userId: Long

    var newsstandId: Int

    fun signIn(userId: Long)

    fun signOut()
}
