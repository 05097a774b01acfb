package app.purchase.confirmation

import app.base.data.local.model.UserPaymentProfile
import app.base.main.common.presentation.issue.model.ProductPurchase
import app.domain.ddo.PurchasePrice
import app.domain.interactor.ProductPriceProvider
import app.navigation.Navigator
import app.payments.domain.interactor.PaymentInfoInteractor
import app.presentation.model.FreeTrialProductPrice
import app.purchase.summary.mapper.PurchaseInfoMapper
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.extensions.bundle.Bundle2
import app.user.repository.UserManagerRepository
import com.app.billing.domain.interactor.PurchaseConfirmationInteractor
import domain.purchase.PurchaseType

/**
 * Confirms a purchase started on the issue profile, the all-you-can-read offer or the free trial:
 * shows the product and its price, takes a coupon code, and orders the product paid with the
 * user's stored payment method (commerce/v2/orders), or under the coupon's campaign.
 */
class PurchaseConfirmationPresenter(
    private val view: PurchaseConfirmationHybridView,
    private val purchaseInteractor: PurchaseConfirmationInteractor,
    private val paymentInfoInteractor: PaymentInfoInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val productPriceProvider: ProductPriceProvider,
    private val navigator: Navigator,
    private val purchaseInfoMapper: PurchaseInfoMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    /** The purchase as the screen was opened with it; removing a coupon goes back to it. */
    private lateinit var openedPurchase: ProductPurchase
    private lateinit var productPurchase: ProductPurchase
    private var paymentProfile: UserPaymentProfile? = null

    private val price: FreeTrialProductPrice get() = productPurchase.price ?: FreeTrialProductPrice()

    private val couponCode: String?
        get() = price.coupon?.campaignCode ?: productPurchase.subscriptionPurchaseView?.campaignCode

    /** What the order costs: the price after the coupon when there is one. */
    private val amount: Double
        get() = if (couponCode.isNullOrEmpty()) price.displayPrice else price.displayPriceAfterCoupon

    fun setProductPurchase(purchase: ProductPurchase) {
        openedPurchase = purchase
        productPurchase = purchase
        showCart()
    }

    private fun showCart() = view.showCart(
        productPurchase,
        purchaseInfoMapper.mapFromPurchasePriceInfo(
            price, includeCoupon = !couponCode.isNullOrEmpty(),
            includeFreeTrial = productPurchase.bundlePurchaseView?.isFreeTrial == true
        ),
        couponCode
    )

    fun loadPaymentProfile() {
        runTask(
            task = { paymentInfoInteractor.getUserPaymentProfile(userManagerRepository.getUserId()) },
            // The server's empty answer is a profile with id 0: the user has no payment method.
            onSuccess = { profile ->
                paymentProfile = profile.takeIf { it.id != 0 }
                view.showPaymentProfile(paymentProfile)
            },
            onError = view::showError,
            coroutineDispatchers = coroutineDispatchers
        )
    }

    /** Asks the server for the product's price under the code; a code it doesn't know gives no coupon. */
    fun applyCoupon(code: String) {
        view.showLoading(true)
        runTask(
            // Positional: the product, the asking country, no product code, the campaign code.
            task = {
                productPriceProvider.getProductPrice(
                    productPurchase.productId.toLong(), userManagerRepository.getUserCountry(), "", code.trim()
                )
            },
            onSuccess = { newPrice ->
                view.showLoading(false)
                if (newPrice.coupon == null) {
                    view.showCouponError()
                } else {
                    productPurchase = productPurchase.copy(price = newPrice)
                    showCart()
                }
            },
            onError = { view.showLoading(false); view.showError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    fun removeCoupon() {
        productPurchase = openedPurchase.copy(
            price = openedPurchase.price?.copy(coupon = null),
            subscriptionPurchaseView = openedPurchase.subscriptionPurchaseView?.copy(campaignCode = null)
        )
        showCart()
    }

    /**
     * A paid order without a coupon needs a stored payment method: the user is sent to add one
     * first. The thank-you page follows a placed order.
     */
    fun purchase() {
        if (amount > 0 && couponCode.isNullOrEmpty() && paymentProfile == null) {
            editPaymentMethod()
            return
        }
        view.showLoading(true)
        runTask(
            task = {
                purchaseInteractor.makePurchase(
                    productPurchase.productId, price.id, PurchasePrice(amount, price.currencyCode, couponCode)
                )
            },
            onSuccess = { order ->
                view.showLoading(false)
                when (productPurchase.purchaseType) {
                    PurchaseType.Bundle -> navigator.navigateToAycrThankYouPage(Bundle2())
                    PurchaseType.Issue -> navigator.navigateToThankYouPage(
                        Bundle2("EXTRA_ORDER_RESULT_VIEW" to purchaseInfoMapper.mapToOrderResultView(order, 1, productPurchase, true))
                    )
                    PurchaseType.Subscription -> navigator.navigateToThankYouPage(
                        Bundle2(
                            "EXTRA_ORDER_RESULT_VIEW" to purchaseInfoMapper.mapToOrderResultView(
                                order, productPurchase.subscriptionPurchaseView?.numberOfIssues ?: 0, productPurchase, false
                            )
                        )
                    )
                }
                view.close()
            },
            onError = { view.showLoading(false); view.showError(it) },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    fun editPaymentMethod() = navigator.navigateToPaymentInformationForResult(
        if (paymentProfile == null) ACTION_ADD_PAYMENT_METHOD else ACTION_EDIT_PAYMENT_METHOD, SOURCE_SCREEN
    )

    private companion object {
        const val ACTION_ADD_PAYMENT_METHOD = "ActionAddPaymentMethod"
        const val ACTION_EDIT_PAYMENT_METHOD = "ActionEditPaymentMethod"
        const val SOURCE_SCREEN = "purchase_confirmation"
    }
}
