package com.calnovo.api.webservice.model.response

/**
 * The issue an article belongs to, and that issue's publication.
 */
data class ArticleItemRelatedIssueDto(
    val issueId: Int,
    val publicationId: Int,
    val issueName: String,
    val publicationName: String
)
