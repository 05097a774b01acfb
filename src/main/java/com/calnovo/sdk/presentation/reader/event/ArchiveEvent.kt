package com.calnovo.sdk.presentation.reader.event

/**
 * Posted when the user archives the issue from its thank-you page.
 */
class ArchiveEvent(val publicationId: Int, val issueId: Int)
