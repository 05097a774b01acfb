package com.calnovo.sdk.domain.model.external

/**
 * A story found by a search in the issue, with the text around the match.
 */
class TocResult(val tocStory: TocStory, val content: String)
