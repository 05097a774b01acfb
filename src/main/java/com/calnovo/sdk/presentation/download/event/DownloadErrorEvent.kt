package com.calnovo.sdk.presentation.download.event

import com.calnovo.common.domain.exception.CalnovoException

/**
 * Posted when an issue's download fails.
 */
class DownloadErrorEvent(val publicationId: Int, val issueId: Int, val exception: CalnovoException)
