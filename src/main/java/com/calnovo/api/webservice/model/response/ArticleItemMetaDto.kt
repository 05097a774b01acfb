/*
 * An article's reading time and excerpt, zero and empty by default.
 */
package com.calnovo.api.webservice.model.response

data class ArticleItemMetaDto(
    val readingTime: Int = 0,
    val excerpt: String = ""
)
