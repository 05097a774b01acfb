package com.calnovo.sdk.presentation.reader.event

/**
 * Posted when a story's file is downloaded.
 */
class StoryAvailableEvent(val publicationId: Int, val issueId: Int, val storyId: Int)
