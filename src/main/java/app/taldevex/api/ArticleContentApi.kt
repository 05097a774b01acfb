package app.taldevex.api

import com.calnovo.api.webservice.model.response.ArticleItemDto

interface ArticleContentApi {
    /**
     * newsstandId has no default and must always be given; the other arguments fall back to empty
     * or zero.
     */
    suspend fun getArticlesContent(query: String = "", page: Int = 0, category: String = "", pageSize: Int = 0, newsstandId: Int): List<ArticleItemDto>
}
