package app.payment.domain.interactor

import app.base.data.local.model.UserPaymentProfile
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.database.repository.AuthenticationDatabaseRepository
import app.payments.domain.interactor.trackClickPaymentMethod
import app.taldevex.api.CommerceApiRepository
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.database_app.model.dao.UserTable
import app.base.data.local.model.toUserPaymentProfile

/**
 * The payment summary screen's data: the signed-in user's stored payment profile, and its
 * deletion on the server.
 */
class PaymentSummaryInteractor(
    private val commerceApiRepository: CommerceApiRepository,
    private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
    private val paymentInfoStorageInteractor: PaymentProfileMatchCountryInteractor,
    private val calnovoAnalyticsRepository: AnalyticsTracker
) {

    fun getUserTable(): UserTable = authenticationDatabaseRepository.getUser()

    /**
     * The user's first stored profile, or an empty one (id 0) when there is none.
     */
    suspend fun getUserPaymentProfile(userId: Long): UserPaymentProfile =
        commerceApiRepository.getPaymentProfiles(userId).firstOrNull()?.toUserPaymentProfile()
            ?: UserPaymentProfile()

    fun trackClickPaymentMethod(paymentProfileAction: String, sourceScreen: String, paymentProfileType: String?) =
        trackClickPaymentMethod(calnovoAnalyticsRepository, paymentProfileAction, sourceScreen, paymentProfileType)

    /**
     * True when the server deleted the profile; the payment country kept for it is then cleared
     * too.
     */
    suspend fun deletePaymentMethod(paymentMethodId: Long, paymentProfileType: String): Boolean {
        val deleted = commerceApiRepository.deletePaymentProfile(paymentMethodId)
        if (deleted) {
            paymentInfoStorageInteractor.deleteStoredPaymentProfile()
            calnovoAnalyticsRepository.trackEvent(DELETE_PAYMENT_METHOD, mapOf("payment_method_type" to paymentProfileType))
        }
        return deleted
    }
}

private const val DELETE_PAYMENT_METHOD = "ActionDeletePaymentMethod"
