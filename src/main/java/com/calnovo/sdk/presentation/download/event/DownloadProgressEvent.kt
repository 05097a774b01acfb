package com.calnovo.sdk.presentation.download.event

/**
 * Posted as an issue's download moves on; progress in percent.
 */
class DownloadProgressEvent(val publicationId: Int, val issueId: Int, val progress: Int)
