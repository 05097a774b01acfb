package app.domain.interactor

import com.calnovo.baseapplication.common.domain.model.Language
import com.calnovo.baseapplication.common.domain.model.NewsstandInfo

/**
 * The newsstands (stores) offered, the one chosen, and their languages.
 */
interface TaldevexInteractor {
    suspend fun changeNewsstand(newsstandInfo: NewsstandInfo)
    suspend fun getCurrentNewsstand(): NewsstandInfo
    suspend fun getTaldevex(): List<NewsstandInfo>
    suspend fun getTaldevexLanguages(): List<Language>
}
