/*
 * Implements TaldevexInteractor over a remote SearchRepository, a local
 * NewsstandsDatabaseRepository, the SDK interactor, analytics and the user manager. Switching
 * newsstand first saves the choice to the database. It then pushes the id to the user manager, SDK
 * and analytics before tracking the change. Newsstand lists come straight from the API and the
 * current newsstand from the database. Languages come from a database cache that is filled from
 * the API's locale codes only while it is empty.
 */
package app.domain.interactor

import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.baseapplication.common.domain.mapper.toDdo
import com.calnovo.baseapplication.common.domain.mapper.toLanguage
import com.calnovo.baseapplication.common.domain.mapper.toNewsstandInfo
import com.calnovo.baseapplication.common.domain.model.Language
import com.calnovo.baseapplication.common.domain.model.NewsstandInfo
import com.calnovo.database_app.mapper.LanguageMapper
import com.calnovo.database_app.model.ddo.LanguageDdo
import app.taldevex.api.SearchRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.user.repository.UserManagerRepository
import java.sql.SQLException

class TaldevexInteractorImpl(
  private val taldevexApiRepository: SearchRepository,
  private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
  private val calnovoSdkInteractor: CalnovoSdkInteractor,
  private val calnovoAnalyticsRepository: AnalyticsTracker,
  private val userManagerRepository: UserManagerRepository,
  private val languageMapper: LanguageMapper
) : TaldevexInteractor {

  /**
   * The steps run in sequence. If saveNewsstand throws, nothing after it runs, but a failure
   * partway leaves the earlier stores already updated.
   */
  override suspend fun changeNewsstand(newsstandInfo: NewsstandInfo) {
    taldevexDatabaseRepository.saveNewsstand(newsstandInfo.toDdo())
    userManagerRepository.setNewsstandId(newsstandInfo.id)
    userManagerRepository.setLocaleCode(newsstandInfo.localeCode)
    calnovoSdkInteractor.setNewsstandId(newsstandInfo.id)
    calnovoAnalyticsRepository.setNewsstandId(newsstandInfo.id)
    calnovoAnalyticsRepository.trackAction(R.string.an_action_change_newsstand, null)
  }

  /**
   * Reads only the database, so no network call is made here.
   */
  override suspend fun getCurrentNewsstand(): NewsstandInfo {
    return taldevexDatabaseRepository.getCurrentNewsstand().toNewsstandInfo()
  }

  /**
   * Every call goes to the API, and nothing is cached, unlike the language list.
   */
  override suspend fun getTaldevex(): List<NewsstandInfo> {
    return taldevexApiRepository.getTaldevex().map { it.toNewsstandInfo() }
  }

  override suspend fun getTaldevexLanguages(): List<Language> {
    var languages = getLocalLanguages()
    // Fill the local cache from the taldevex' locale codes when it is empty
    if (languages.isEmpty()) {
      val remoteLanguages = getRemoteLanguages()
      // Several taldevex can share a locale code, so codes are de-duplicated before saving. If
      // the API returns nothing, the result stays empty and the API is read again on the next
      // call.
      taldevexDatabaseRepository.saveLanguages(remoteLanguages.distinct())
      // Re-reads the database instead of returning the remote codes. For example, API codes [en,
      // en, fr] are saved as [en, fr], and whatever the database then holds is returned.
      languages = getLocalLanguages()
    }
    return languages.map { it.toLanguage() }
  }

  /**
   * Calls the same API as getTaldevex and keeps only each entry's locale code, duplicates
   * included. The caller removes duplicates.
   */
  private suspend fun getRemoteLanguages(): List<String> {
    return taldevexApiRepository.getTaldevex().map { it.localeCode }
  }

  /**
   * Maps each stored row through languageMapper. A thrown SQLException is not caught in
   * getTaldevexLanguages and reaches its caller.
   */
  @Throws(SQLException::class)
  private suspend fun getLocalLanguages(): List<LanguageDdo> {
    return taldevexDatabaseRepository.getLanguages().map { languageMapper.mapToDomain(it) }
  }
}
