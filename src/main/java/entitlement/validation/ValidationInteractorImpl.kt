/*
 * Routes entitlement checks to one of several injected validators. Issue checks first require a
 * logged-in user. They then fetch a verification response for the current user, pick a validator
 * from that response's access type and checked-out flag, and turn a missing response or a null
 * validator result into Unknown or false. Subscription checks skip the login test and pass
 * straight to the validator chosen by product type.
 */
package entitlement.validation

import app.entitlements.validation.issue.AccessIssueValidationInteractor
import app.entitlements.validation.issue.ClassicIssueValidationInteractor
import app.entitlements.validation.issue.IssueState
import app.entitlements.validation.issue.IssueValidationInteractor
import app.entitlements.validation.subscription.AlternateSubscriptionStateInteractor
import app.entitlements.validation.subscription.ExtendedSubscriptionStateInteractor
import app.entitlements.validation.subscription.SubscriptionStateInteractor
import app.entitlements.validation.subscription.SubscriptionStateProvider
import app.entitlements.validation.subscription.SubscriptionValidationInteractor
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.taldevex.api.SearchRepository
import app.product.model.ProductTypeMapper
import app.user.repository.UserManagerRepository
import com.calnovo.api.webservice.model.response.AccessTypeDto

class ValidationInteractorImpl(
    private val userManagerRepository: UserManagerRepository,
    private val taldevexApiRepository: SearchRepository,
    private val accessSubscriptionValidationInteractor: SubscriptionValidationInteractor,
    private val classicSubscriptionValidationInteractor: SubscriptionStateProvider,
    private val timeSubscriptionValidationInteractor: ExtendedSubscriptionStateInteractor,
    private val accessIssueValidationInteractor: AccessIssueValidationInteractor,
    private val classicIssueValidationInteractor: ClassicIssueValidationInteractor,
    private val unknownSubscriptionValidationInteractor: AlternateSubscriptionStateInteractor
) : ValidationInteractor {

    /**
     * This is a getter, so the user id is read from the repository again on every use rather than
     * once at construction.
     */
    private val userId
        get() = userManagerRepository.getUserId()

    /**
     * Chooses the issue validator from the verification response: CHECKOUT and NO_ACCESS go to the
     * access validator, ENTITLEMENT goes to the classic one, and a null type falls back to the
     * checked-out flag.
     */
    private fun getIssueAccessValidation(
        accessType: AccessTypeDto?,
        isCheckedOut: Boolean
    ): IssueValidationInteractor =
        when (accessType) {
            // Without an access type, the checked-out flag decides the validation
            null -> {
                // For example, a null access type with isCheckedOut true picks the access
                // validator, while false picks the classic one. A non-null type ignores the flag
                // entirely.
                when (isCheckedOut) {
                    true -> accessIssueValidationInteractor
                    else -> classicIssueValidationInteractor
                }
            }
            AccessTypeDto.NO_ACCESS, AccessTypeDto.CHECKOUT -> accessIssueValidationInteractor
            AccessTypeDto.ENTITLEMENT -> classicIssueValidationInteractor
        }

    /**
     * Any product type other than the three listed falls to the unknown-subscription validator, so
     * every value yields a validator.
     */
    private fun getSubscriptionValidation(productType: ProductTypeMapper): SubscriptionStateInteractor =
        when (productType) {
            ProductTypeMapper.BUNDLE_SUBSCRIPTION -> accessSubscriptionValidationInteractor
            ProductTypeMapper.CLASSIC_SUBSCRIPTION -> classicSubscriptionValidationInteractor
            ProductTypeMapper.TIME_SUBSCRIPTION -> timeSubscriptionValidationInteractor
            else -> unknownSubscriptionValidationInteractor
        }

    /**
     * Only the implementation declares this method, so callers holding the interface type cannot
     * reach it.
     */
    suspend fun getSingleIssueAndSubscriptionState(
        productType: ProductTypeMapper,
        publicationId: Int,
        issueId: Int
    ): Pair<IssueState, SubscriptionValidationState> {
        // The two lookups run one after the other, subscription first, and the pair puts the issue
        // state first.
        val subscriptionState = getSubscriptionState(productType, publicationId, issueId)
        val issueState = getSingleIssueState(issueId, publicationId)
        return Pair(issueState, subscriptionState)
    }

    override suspend fun getSingleIssueState(
        publicationId: Int,
        issueId: Int
    ): IssueState {
        // A logged-out user gets NotEntitlement without any repository call, which is distinct
        // from the Unknown returned when verification yields nothing.
        if (!userManagerRepository.isUserLogged()) {
            return IssueState.NotEntitlement
        }
        // The elvis return exits early with Unknown when the repository gives no response.
        val verificationResponse =
            taldevexApiRepository.verifyEntitlement(userId, publicationId, issueId)
                ?: return IssueState.Unknown
        // The chosen validator may also return null, and that case is mapped to Unknown as well.
        return getIssueAccessValidation(
            verificationResponse.accessType,
            verificationResponse.isCheckedOut
        ).getSingleIssueState(verificationResponse) ?: IssueState.Unknown
    }

    /**
     * No login check is made here. Every argument goes unchanged to the validator for the product
     * type, and the interface defaults still apply to calls on this class.
     */
    override suspend fun getSubscriptionState(
        productType: ProductTypeMapper,
        publicationId: Int,
        issueId: Int,
        subscriptionId: Int?,
        forcedCompressor: Boolean
    ): SubscriptionValidationState =
        getSubscriptionValidation(productType).getSubscriptionState(
            publicationId,
            issueId,
            subscriptionId,
            forcedCompressor
        )

    override suspend fun hasAccessToSingleIssue(
        publicationId: Int,
        issueId: Int
    ): Boolean {
        // This uses the same login gate as getSingleIssueState, but every negative or missing
        // outcome collapses to false.
        if (!userManagerRepository.isUserLogged()) {
            return false
        }
        val verificationResponse =
            taldevexApiRepository.verifyEntitlement(userId, publicationId, issueId) ?: return false
        // A null answer from the validator counts as no access.
        return getIssueAccessValidation(
            verificationResponse.accessType,
            verificationResponse.isCheckedOut
        ).hasAccessToSingleIssue(verificationResponse) ?: false
    }

    /**
     * No login check is made here. Only the publication and issue ids reach the product type's
     * validator.
     */
    override suspend fun hasAccessToSubscription(
        productType: ProductTypeMapper,
        publicationId: Int,
        issueId: Int
    ): Boolean =
        getSubscriptionValidation(productType)
            .hasAccessToSubscription(publicationId, issueId)
}
