package com.calnovo.api.webservice.model.response

/**
 * An article of the explore tabs, built from a compact list item or a latest-news entry. The
 * first fifteen fields are destructured in this order by TaldevexConverter.
 */
data class ArticleItemDto(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val image: String? = null,
    val rootTitle: String? = null,
    val relatedIssue: ArticleItemRelatedIssueDto? = null,
    val sectionName: String? = null,
    val author: String? = null,
    val category: String? = null,
    val publicationKey: Int? = null,
    val meta: ArticleItemMetaDto? = null,
    val pageCount: Int? = null,
    val wordCount: Int? = null,
    val score: Double? = null,
    val timestamp: Long? = null,
    val tag: String? = null,
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val ratio: Double? = null,
    val modificationDate: String? = null,
    val publicationDate: String? = null
)
