package com.calnovo.sdk.wiki.domain.interactor

import app.resources.network.util.apiCall
import com.calnovo.sdk.wiki.data.WikiApi
import com.calnovo.sdk.wiki.domain.model.WikiDefinition

/**
 * Looks a word up in the encyclopedia, then, when it has no entry, in the dictionary.
 */
class WikiInteractorImpl(private val api: WikiApi) {

    enum class SourceType(val host: String) {
        WIKIPEDIA("wikipedia"),
        WIKTIONARY("wiktionary")
    }

    /**
     * A definition without text when neither has an entry.
     */
    suspend fun getDefinition(text: String, language: String): WikiDefinition {
        val title = text.trim()
        for (source in SourceType.values()) {
            val response = apiCall { api.getSummary(language, source.host, title) }
            val summary = response.body()
            if (response.isSuccessful && summary != null && !summary.extractHtml.isNullOrEmpty()) {
                return WikiDefinition(
                    summary.title, summary.extractHtml, summary.url.orEmpty(), summary.type == "disambiguation", source
                )
            }
        }
        return WikiDefinition(title, null, "", false, null)
    }
}
