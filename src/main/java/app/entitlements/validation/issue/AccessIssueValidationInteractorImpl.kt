/*
 * Turns an entitlement verification response into an IssueState for checkout-style access, and
 * treats only Granted as having access.
 */
package app.entitlements.validation.issue

import com.calnovo.api.webservice.model.response.AccessTypeDto
import com.calnovo.api.webservice.model.response.EntitlementVerificationDto

internal class AccessIssueValidationInteractorImpl :
    AccessIssueValidationInteractor {

    override suspend fun getSingleIssueState(dto: EntitlementVerificationDto): IssueState {
        return when {
            // An allowed CHECKOUT response is Granted once checked out and Pending before that.
            dto.accessType == AccessTypeDto.CHECKOUT && dto.isAllow -> if (dto.isCheckedOut) IssueState.Granted else IssueState.Pending
            dto.accessType == AccessTypeDto.NO_ACCESS && !dto.isAllow -> {
                // A denied response that is checked out and has at least one access validation is
                // Restricted; without either, it is NoAccess.
                if (dto.isCheckedOut && dto.accessValidations.isNotEmpty()) IssueState.Restricted
                else IssueState.NoAccess
            }
            else -> IssueState.Unknown
        }
    }

    override suspend fun hasAccessToSingleIssue(dto: EntitlementVerificationDto): Boolean {
        return getSingleIssueState(dto) == IssueState.Granted
    }
}
