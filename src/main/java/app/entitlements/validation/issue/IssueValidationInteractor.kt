package app.entitlements.validation.issue

import com.calnovo.api.webservice.model.response.EntitlementVerificationDto

/**
 * Implementations differ per access model, so one DTO may map to different states depending on the
 * implementation used.
 */
interface IssueValidationInteractor {
    /**
     * Returns the state of the issues validation with the most updated data.
     */
    suspend fun getSingleIssueState(dto: EntitlementVerificationDto): IssueState

    /**
     * Returns true only when getSingleIssueState returns the Granted IssueState.
     */
    suspend fun hasAccessToSingleIssue(dto: EntitlementVerificationDto): Boolean
}
