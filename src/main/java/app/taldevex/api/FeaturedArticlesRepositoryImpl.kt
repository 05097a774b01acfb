/*
 * Serves article content by fetching one page of the compact list from SearchRepository and
 * turning each nested item into an ArticleItemDto. Missing text fields become empty strings and a
 * missing reading time becomes 0. Width, height and ratio stay null when an item has no thumbnail.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.ArticleItemDto
import com.calnovo.api.webservice.model.response.ArticleItemMetaDto
import com.calnovo.api.webservice.model.response.ArticleItemRelatedIssueDto
import com.calnovo.api.webservice.model.response.CompactListItemDto

class FeaturedArticlesRepositoryImpl(
    private val taldevexApiRepository: SearchRepository
) : ArticleContentApi {

    override suspend fun getArticlesContent(
        token: String,
        newsstandId: Int,
        locale: String,
        page: Int,
        pageSize: Int
    ): List<ArticleItemDto> {
        // Only newsstandId, locale, page and pageSize go into the compact-list request.
        return mapToArticleItems(taldevexApiRepository.getCompactList(newsstandId, locale, page, pageSize))
    }

    private fun mapToArticleItems(dto: CompactListItemDto<List<CompactListItemDto<Any>>>): List<ArticleItemDto> =
        ArrayList<ArticleItemDto>().apply {
            // A null items list yields an empty result rather than an error, and items keep their
            // order because each one is appended in turn.
            dto.items?.forEach() {
                // Each item's root fills the publication fields and its parent fills the issue
                // fields; for example, rootId 5 and parentId 9 give publicationId 5 and issueId 9.
                // The positional nulls leave those DTO fields unset.
                ArticleItemDto(
                    it.id,
                    it.title ?: "",
                    it.subtitle ?: "",
                    it.image ?: "",
                    null,
                    ArticleItemRelatedIssueDto(
                        publicationId = it.rootId,
                        publicationName = it.rootTitle ?: "",
                        issueId = it.parentId,
                        issueName = it.parentTitle ?: ""
                    ),
                    null,
                    null,
                    null,
                    null,
                    ArticleItemMetaDto(
                        readingTime = it.meta?.readingTime ?: 0,
                        excerpt = it.meta?.excerpt ?: ""
                    ),
                    width = it.thumbnail?.width,
                    height = it.thumbnail?.height,
                    ratio = it.thumbnail?.aspectRatio
                ).also { item -> add(item) }
            }
        }


}
