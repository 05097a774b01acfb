package com.calnovo.sdk.presentation.reader.event

/**
 * Posted when an ad's image is downloaded.
 */
class AdAvailableEvent(val publicationId: Int, val issueId: Int, val storyId: Int, val adId: Int)
