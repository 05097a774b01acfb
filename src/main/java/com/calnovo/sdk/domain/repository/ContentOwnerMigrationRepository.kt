package com.calnovo.sdk.domain.repository

/**
 * Hands what a guest downloaded and bookmarked on this device to the user who signed in.
 */
interface ContentOwnerMigrationRepository {

    fun updateIssues(userId: Long)

    fun updateBookmarks(userId: Long)
}
