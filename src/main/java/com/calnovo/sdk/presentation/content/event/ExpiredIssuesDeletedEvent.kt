package com.calnovo.sdk.presentation.content.event

/**
 * Posted (sticky) when issues unopened for longer than the auto-delete period were removed; the
 * names are the first removed issue's.
 */
class ExpiredIssuesDeletedEvent(val size: Int, val issueName: String, val publicationName: String)
