package preferences.navigation

import com.braintreepayments.api.models.PaymentMethodNonce
import com.calnovo.baseapplication.common.domain.model.Region
import app.braintree.error.PaymentInfo
import com.calnovo.core.presentation.mvp.contract.MvpView

/**
 * Presenter contract for adding a payment method.
 */
interface AddPaymentMethodPresenter : MvpView {
    fun isPaymentMethodBraintreeSupported()
    fun isPaymentMethodPaypalSupported()
    fun fetchExpirationMonths(year: String, monthSelected: String?)
    fun fetchRegions()
    fun fetchRegionsAlphaThree()
    fun updateProvinceSelector(region: Region?)
    /**
     * There are two overloads. This one takes a Braintree nonce object, and the other takes a
     * nonce string plus the screen the user came from.
     */
    fun addPaymentMethod(nonce: PaymentMethodNonce?, paymentInfoFormView: PaymentInfo, paymentProfileAction: String)
    fun addPaymentMethod(nonceForPayment: String?, paymentInfo: PaymentInfo, paymentProfileAction: String, sourceScreen: String)
    var selectedCountryCode: String?
    /**
     * paymentInfoNonce is nullable, so a click can be tracked before any nonce exists.
     */
    fun trackClickPaymentMethod(screenId: String, buttonId: String, paymentInfoNonce: String?)
}
