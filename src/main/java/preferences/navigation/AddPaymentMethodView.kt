/*
 * Declares what a payment-method form screen does: it toggles the Braintree and PayPal options,
 * fills the country, province and expiry selectors, and reports results and errors. Some calls
 * return form state to the caller, such as getPaymentInfoFormView, getRegionByPosition and
 * getCountrySpinnerPositionSelected, while the others push data to the screen.
 */
package preferences.navigation

import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.models.PayPalAccountNonce
import com.calnovo.baseapplication.common.domain.model.Region
import com.calnovo.baseapplication.common.presentation.common.view.BaseView
import app.braintree.error.PaymentInfo
import app.braintree.error.PaymentProfileView

interface AddPaymentMethodView : BaseView {
    fun showPaymentMethodBraintree()
    fun hidePaymentMethodBraintree()
    fun showPaymentMethodPaypal()
    fun hidePaymentMethodPaypal()
    fun showCountrySelector(regions: Array<Region>)
    fun showProvincesSelector(regions: Array<Region>)
    fun setProvinceSelectorVisibility(visible: Boolean)
    fun showExpirationMonthSelector(months: Array<String>, year: Int)
    fun showExpirationYearSelector(years: Array<String>)
    /**
     * payPalAccountNonce defaults to null, so callers without a PayPal nonce can omit it.
     */
    fun getPaymentInfoFormView(isPaymentBraintreeEnabled: Boolean, payPalAccountNonce: PayPalAccountNonce? = null): PaymentInfo
    fun getRegionByPosition(position: Int): Region?
    fun getSourceScreen(): String
    /**
     * The fragment is nullable, so callers must handle a null result.
     */
    fun onBrainTreeTokenReceived(brainTreeToken: String?): BraintreeFragment?
    fun onNetworkError()
    fun onError(title: String, message: String)
    fun onUnexpectedError()
    fun onPaymentMethodUpdated(paymentMethod: PaymentProfileView)
    fun onPaymentProfileReceived(paymentMethod: PaymentProfileView?)
    fun onCountryAlphaThreeCodesReceived(countryAlphaThreeToAlphaTwoMap: Map<String, Int>)
    fun showDifferentCountryOfIssuanceDialog()
    /**
     * The return value is nullable, so callers must handle an absent map.
     */
    fun getAlphaThreeCountryCodes(): Map<String, Int>?
    fun setProvinceSelectorAtPosition(position: Int)
    fun setCountrySelectorAtPosition(position: Int)
    fun getCountrySpinnerPositionSelected(): Int
    fun hideLoading()
    fun updatePaypalInfo(paypalAccountNonce: PayPalAccountNonce)
}
