package com.calnovo.sdk.presentation.reader.event

/**
 * Posted when a page's PDF is downloaded.
 */
class PageAvailableEvent(val publicationId: Int, val issueId: Int, val pageIndex: Int)
