package com.calnovo.sdk

/**
 * Opens the reader: an issue (downloading it first when needed), or a single story.
 */
interface CalnovoProReader {

    suspend fun openArticle(publicationId: Int, articleId: Int, campaign: String?, isFeatured: Boolean)

    suspend fun openReader(issueId: Int)

    /**
     * Opens the issue's pages at pageNumber.
     */
    suspend fun openReaderByPage(issueId: Int, pageNumber: Int)

    /**
     * Opens the issue's stories at the story index pageNumber.
     */
    suspend fun openReaderByStory(issueId: Int, pageNumber: Int)

    /**
     * Opens a story published outside the newsstand, at its address.
     */
    suspend fun openArticle(url: String, name: String, id: String)
}
