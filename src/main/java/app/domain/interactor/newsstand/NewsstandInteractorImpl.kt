/*
 * Fetches issue and publication details from the search API for the newsstand currently stored in
 * the database. Every request rebuilds its context when it runs: country, distribution platform
 * and state code come from getter properties, and the currency is resolved from the newsstand's
 * own currency code.
 */
package app.domain.interactor.newsstand

import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.api.webservice.model.response.PublicationDetailsDto
import com.calnovo.baseapplication.common.domain.mapper.toNewsstandInfo
import com.calnovo.baseapplication.common.domain.model.NewsstandInfo
import app.taldevex.api.SearchRepository
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.payments.domain.interactor.CountryCurrencyInteractor

class NewsstandInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val configurationRepository: ConfigurationRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val countryCurrencyInteractor: CountryCurrencyInteractor,
    private val userManagerRepository: UserManagerRepository

) : NewsstandInteractor {

    /**
     * These getters have no backing field, so each read calls through again and picks up the
     * current value.
     */
    private val countryCode: String
        get() = countryCurrencyInteractor.getCountryCode()

    private val distributionPlatform: Int
        get() = configurationRepository.getDistributionPlatform()

    private val stateCode: String
        get() = userManagerRepository.getStateCode()

    /**
     * Reads the database on every call, so a combined issue-and-publication fetch loads the
     * newsstand twice.
     */
    private suspend fun getNewsstandInfo(): NewsstandInfo =
        taldevexDatabaseRepository.getCurrentNewsstand().toNewsstandInfo()

    override suspend fun getIssueAndPublicationDetails(
        publicationId: Int,
        issueId: Int?,
        code: String?
    ): Pair<IssueDetailsDto, PublicationDetailsDto> {
        // The publication is fetched first because a null issueId falls back to its latest issue.
        // With issueId = null and latest issue 42, issue 42 is fetched; with issueId = 7, issue 7
        // is fetched.
        val publication = getPublicationDetails(publicationId, code)
        val issue =
            if (issueId == null) getIssueDetails(publication.latestIssue.id, code)
            else getIssueDetails(issueId, code)

        return Pair(issue, publication)
    }

    override suspend fun getIssueDetails(
        issueId: Int,
        code: String?
    ): IssueDetailsDto {
        val newsstand = getNewsstandInfo()
        val currencyCode = countryCurrencyInteractor.resolveCurrencyCode(newsstand.currencyCode)
        // A null code is sent as an empty string.
        return taldevexApiRepository.getIssueDetails(
            newsstand.id,
            issueId,
            distributionPlatform,
            countryCode,
            stateCode,
            currencyCode,
            code ?: ""
        )
    }

    /**
     * This method is public but not part of NewsstandInteractor, so callers typed as the interface
     * cannot reach it.
     */
    suspend fun getPublicationDetails(publicationId: Int, code: String?): PublicationDetailsDto {
        val newsstand = getNewsstandInfo()
        val currencyCode = countryCurrencyInteractor.resolveCurrencyCode(newsstand.currencyCode)
        return taldevexApiRepository.getPublicationDetails(
            newsstand.id,
            publicationId,
            distributionPlatform,
            countryCode,
            stateCode,
            currencyCode,
            code ?: ""
        )
    }

}
