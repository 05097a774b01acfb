/*
 * Wraps one boolean preference. putBoolean writes in the background through apply, and getBoolean
 * returns the default for an absent key.
 */
package utils.preferences

import android.content.SharedPreferences

/**
 * Reads and writes single preference values.
 */
object SharedPreferencesUtils {

    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}
