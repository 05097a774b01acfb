package app.payments.domain.interactor

import app.base.data.local.model.UserPaymentProfile
import app.base.data.local.model.toUserPaymentProfile
import app.database.repository.AuthenticationDatabaseRepository
import app.taldevex.api.CommerceApiRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import com.calnovo.api.webservice.model.response.UserPaymentProfileDto
import com.calnovo.database_app.model.dao.UserTable

/**
 * The signed-in user's payment profile on the server: read, added, and the Braintree client token
 * the card and PayPal forms need.
 */
class PaymentInfoInteractor(
    private val commerceApiRepository: CommerceApiRepository,
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val projectId: Int
) {

    fun getCurrentUser(): UserTable = authenticationDatabaseRepository.getUser()

    /**
     * The user's first stored profile, or an empty one (id 0) when there is none.
     */
    suspend fun getUserPaymentProfile(userId: Long): UserPaymentProfile =
        commerceApiRepository.getPaymentProfiles(userId).firstOrNull()?.toUserPaymentProfile()
            ?: UserPaymentProfile()

    suspend fun getBraintreeToken(userId: Long, paymentHandler: String, currencyCode: String): String =
        commerceApiRepository.getBraintreeToken(userId, projectId, paymentHandler, currencyCode).token

    /**
     * The action ("ActionAddPaymentMethod" or "ActionEditPaymentMethod") is tracked once the
     * server has stored the profile.
     */
    suspend fun addPaymentProfile(
        body: UserPaymentProfileBodyDto,
        paymentProfileAction: String,
        sourceScreen: String
    ): UserPaymentProfileDto {
        val profile = commerceApiRepository.addUserPaymentProfile(body)
        calnovoAnalyticsRepository.trackEvent(paymentProfileAction, mapOf(SOURCE_SCREEN to sourceScreen))
        return profile
    }

    fun trackClickPaymentMethod(paymentProfileAction: String, sourceScreen: String, paymentProfileType: String?) =
        trackClickPaymentMethod(calnovoAnalyticsRepository, paymentProfileAction, sourceScreen, paymentProfileType)
}

private const val SOURCE_SCREEN = "source_screen"
private const val PAYMENT_METHOD_TYPE = "payment_method_type"

/**
 * A click on a payment method button, with the screen it came from and the kind of method.
 */
internal fun trackClickPaymentMethod(
    analyticsTracker: AnalyticsTracker,
    paymentProfileAction: String,
    sourceScreen: String,
    paymentProfileType: String?
) = analyticsTracker.trackClick(
    paymentProfileAction,
    mapOf(SOURCE_SCREEN to sourceScreen) + (paymentProfileType?.let { mapOf(PAYMENT_METHOD_TYPE to it) } ?: emptyMap())
)
