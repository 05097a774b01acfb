package app.taldevex.api

import com.calnovo.api.webservice.model.response.ArticleItemDto

interface ArticleContentApi {
    /**
     * path is the articles path or URL; the other arguments fall back to empty or zero.
     */
    suspend fun getArticlesContent(path: String = "", newsstandId: Int = 0, listCode: String = "", page: Int = 0, pageSize: Int = 0): List<ArticleItemDto>
}
