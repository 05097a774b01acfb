package com.calnovo.sdk.domain.interactor

import app.resources.network.util.apiCall
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.sdk.data.webservice.ReaderApi
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.UserRepository

/**
 * Gets a single story from the server and keeps its text for the reader: the whole story when the
 * user may read its issue, else its opening as a preview.
 */
class ArticleInteractor(
    private val api: ReaderApi,
    private val userRepository: UserRepository,
    private val fileSystemRepository: FileSystemRepository
) {

    /**
     * One half of the pair is set: the full article or its preview.
     */
    suspend fun getArticleData(publicationId: Int, articleId: Int): Pair<ArticleInformation?, PreviewArticleInformation?> {
        val story = apiCall { api.getStory(userRepository.newsstandId, articleId, userRepository.userId).validate() }
        fileSystemRepository.getArticleFile(story.id).apply {
            parentFile?.mkdirs()
            writeText(story.body)
        }
        return if (story.hasAccess) {
            Pair(
                ArticleInformation(
                    story.id, story.publicationId, story.issueId, story.title, story.publicationName, story.issueName,
                    story.issueCover, story.image, story.featured
                ),
                null
            )
        } else {
            Pair(
                null,
                PreviewArticleInformation(
                    story.id, story.publicationId, story.issueId, story.title, story.publicationName, story.issueName,
                    story.image
                )
            )
        }
    }
}
