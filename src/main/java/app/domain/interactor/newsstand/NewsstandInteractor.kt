package app.domain.interactor.newsstand

import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.api.webservice.model.response.PublicationDetailsDto

/**
 * Fetches issue and publication details scoped to the current newsstand.
 */
interface NewsstandInteractor {

    /**
     * Method to get a Pair of Issue and Publications details
     */
    suspend fun getIssueAndPublicationDetails(
        publicationId: Int,
        issueId: Int? = null,
        code: String? = null
    ): Pair<IssueDetailsDto, PublicationDetailsDto>

    /**
     * Method to get issue details
     * @param code is an optional parameter
     */
    suspend fun getIssueDetails(
        issueId: Int,
        code: String? = null
    ): IssueDetailsDto

}
