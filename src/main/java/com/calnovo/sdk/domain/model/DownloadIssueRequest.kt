package com.calnovo.sdk.domain.model

/**
 * An issue to download, for the user on the newsstand.
 */
data class DownloadIssueRequest(val issueId: Int, val newsstandId: Int, val userId: Long)
