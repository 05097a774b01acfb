/*
 * Declares the mapping contract. One method builds an issue view from issue and publication
 * responses, and the other turns a subscription view back into a response object.
 */
package app.entitlements.mapper

import app.presentation.model.IssueDetailView
import app.presentation.model.SubscriptionView
import com.calnovo.api.webservice.model.response.IssueDetailsDto
import com.calnovo.api.webservice.model.response.PublicationDetailsDto
import com.calnovo.api.webservice.model.response.SubscriptionDto

interface EntitlementMapper {

    /**
     * This is suspending, unlike the reverse mapping below.
     */
    suspend fun mapToIssueDetailView(
        issueDetails: IssueDetailsDto,
        publicationDetails: PublicationDetailsDto
    ): IssueDetailView

    fun mapToSubscriptionDto(subscriptionView: SubscriptionView): SubscriptionDto
}
