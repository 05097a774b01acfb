/*
 * Maps an entitlement verification response to Granted or NotEntitlement, so access depends on a
 * single combination of fields.
 */
package app.entitlements.validation.issue

import com.calnovo.api.webservice.model.response.AccessTypeDto
import com.calnovo.api.webservice.model.response.EntitlementVerificationDto

internal class ClassicIssueValidationInteractorImpl :
    ClassicIssueValidationInteractor {

    override suspend fun getSingleIssueState(dto: EntitlementVerificationDto): IssueState {
        // Both conditions are needed: ENTITLEMENT with isAllow false, or any other access type,
        // gives NotEntitlement.
        return if (dto.accessType == AccessTypeDto.ENTITLEMENT && dto.isAllow) IssueState.Granted
        else IssueState.NotEntitlement
    }

    override suspend fun hasAccessToSingleIssue(dto: EntitlementVerificationDto): Boolean {
        return getSingleIssueState(dto) == IssueState.Granted
    }
}
