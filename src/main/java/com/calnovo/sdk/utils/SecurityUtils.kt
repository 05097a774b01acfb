package com.calnovo.sdk.utils

import java.security.MessageDigest

/**
 * The passwords an issue's page files are protected with, derived from the key and the issue's
 * ids: one from its legacy id, one from its id, tried in that order.
 */
object SecurityUtils {

    @JvmStatic
    fun getPdfPasswords(key: String, issueLegacyId: String, issueId: String): Array<String?> =
        arrayOf(password(key, issueLegacyId), password(key, issueId))

    private fun password(key: String, id: String): String =
        MessageDigest.getInstance("SHA-256").digest("$key$id".toByteArray()).joinToString("") { "%02x".format(it) }
}
