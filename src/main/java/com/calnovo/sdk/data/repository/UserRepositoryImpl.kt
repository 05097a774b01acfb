/*
 * Keeps the signed-in user id and the chosen newsstand id in a private preferences file. Every
 * write uses apply, which updates memory at once and saves to disk in the background.
 */
package com.calnovo.sdk.data.repository

import android.content.Context
import com.calnovo.sdk.domain.repository.UserRepository

private const val KEY_USER_ID = "user_id"
private const val KEY_NEWSSTAND_ID = "newsstand_id"

/**
 * Keeps the user and the newsstand on the device, so they outlive the process.
 */
class UserRepositoryImpl(context: Context, private val defaultNewsstandId: Int) : UserRepository {

    private val preferences = context.getSharedPreferences("calnovo_sdk_user", Context.MODE_PRIVATE)

    /**
     * 0 while no one is signed in, including after signOut removes the key.
     */
    override val userId: Long
        get() = preferences.getLong(KEY_USER_ID, 0)

    override var newsstandId: Int
        get() = preferences.getInt(KEY_NEWSSTAND_ID, defaultNewsstandId)
        set(value) = preferences.edit().putInt(KEY_NEWSSTAND_ID, value).apply()

    override fun signIn(userId: Long) = preferences.edit().putLong(KEY_USER_ID, userId).apply()

    override fun signOut() = preferences.edit().remove(KEY_USER_ID).apply()
}
