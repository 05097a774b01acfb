/*
 * Adapts the latest-news service to ArticleContentApi: it fetches a LatestsNewsListDto through
 * RetrofitAdapter's latestNewsApi and maps each entry one-to-one into an ArticleItemDto,
 * flattening the nested image fields into top-level ones.
 */
package app.taldevex.api

import com.calnovo.api.webservice.model.response.ArticleItemDto
import com.calnovo.api.webservice.model.response.LatestsNewsListDto

class LatestNewsRepositoryImpl(retrofitAdapter: RetrofitAdapter) :
    ArticleContentApi {
    private val latestNewsApi = retrofitAdapter.latestNewsApi

    override suspend fun getArticlesContent(query: String, categoryId: Int, sort: String, page: Int, pageSize: Int): List<ArticleItemDto> {
        return toArticleItems(latestNewsApi.getLatestNews(query, 40))
    }

    private fun toArticleItems(dto: LatestsNewsListDto): List<ArticleItemDto> =
        dto.latestsNewsList.map {
            ArticleItemDto(
                title = it.title,
                tag = it.category,
                image = it.image.source,
                url = it.url,
                author = it.author,
                width = it.image.width,
                height = it.image.height,
                ratio = it.image.width?.let { w -> it.image.height?.let { h -> (h * 1.0) / (w) * 1.0 } },
                modificationDate = it.modificationDate,
                publicationDate = it.publicationDate
            )
        }
}
