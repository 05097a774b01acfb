/*
 * Identifies an issue view by publication and issue id, compared by value.
 */
package com.calnovo.baseapplication.common.domain.model

data class IssueViewIdentifier(val publicationId: Int, val issueId: Int)
