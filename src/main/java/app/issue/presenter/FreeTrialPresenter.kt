/*
 * Runs the free-trial offer flow for a product. Logged-in users first have their bundle statuses
 * checked, and any active bundle ends the flow with a subscription alert. Logged-out users, and
 * logged-in users with no active bundle, get a price lookup. The fetched price is kept in
 * priceView and shown to the user. performFreeTrialAction later turns that stored price into a
 * purchase summary, or sends a logged-out user to sign in. This means a successful price lookup
 * must happen before performFreeTrialAction is called.
 */
package app.issue.presenter

import app.resources.extensions.bundle.Bundle2
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.domain.interactor.TrialAccessGateway
import app.entitlements.validation.subscription.SubscriptionValidationInteractor
import app.core.base.common.presentation.issue.freetrial.FreeTrialContract
import app.core.base.common.presentation.issue.freetrial.FreeTrialView
import app.navigation.Navigator
import app.presentation.model.FreeTrialProductPrice
import app.purchase.summary.mapper.PurchaseInfoMapper
import com.calnovo.api.webservice.model.response.BundleStatus

class FreeTrialPresenter(
    private val view: FreeTrialView,
    private val freeTrialInteractor: TrialAccessGateway,
    private val productPurchaseViewMapper: PurchaseInfoMapper,
    private val navigator: Navigator,
    private val validationInteractor: SubscriptionValidationInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), FreeTrialContract {

    /**
     * Null until a price lookup succeeds with a non-null price. It is read, and required, by
     * performFreeTrialAction.
     */
    private var priceView: FreeTrialProductPrice? = null

    /**
     * Examples of the status check: [ACTIVE] shows the alert; [] fetches the price as a free
     * trial; a non-empty list without ACTIVE, or null, fetches it with isFreeTrial false. With
     * null, both any and isEmpty evaluate to null, and these are coerced to false.
     */
    override fun checkUserSubscriptionsForTrialAction(productId: Long) {
        view.showLoading()
        runTask(
            task = { validationInteractor.getBundleStatuses() },
            onSuccess = { bundlesStatus ->
                if (bundlesStatus?.any { it == BundleStatus.ACTIVE } == true) {
                    view.hideLoading()
                    view.showSubscriptionAlert()
                } else {
                    getPriceAfterTrialInformation(
                        productId,
                        isFreeTrial = (bundlesStatus?.isEmpty() ?: false)
                    )
                }
            },
            onError = { view.hideLoading() },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun getPriceAfterTrialInformation(
        productId: Long,
        isFreeTrial: Boolean
    ) {
        // Stores the fetched price so performFreeTrialAction can build the purchase from it later,
        // carrying the free flag passed in here. A trial the user may take is priced under its
        // campaign, whose coupon the confirmation then orders with.
        view.showLoading()
        // isFree is written onto the stored object itself, which is where performFreeTrialAction
        // reads it. A null result still overwrites priceView with null but shows no alert.
        runTask(
            task = {
                freeTrialInteractor.getFreeTrialProductPrice(productId, if (isFreeTrial) view.campaignCode.orEmpty() else "")
            },
            onSuccess = { freeTrialProductPrice ->
                priceView = freeTrialProductPrice
                priceView?.isFree = isFreeTrial
                view.hideLoading()
                freeTrialProductPrice?.let {
                    view.showFreeTrialInformationAlert(it.taxInclusiveDisplayPrice, it.currencyCode ?: "")
                }
            },
            onError = { view.hideLoading() },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun navigateToShop() {
        navigator.navigateToHomeAndSelectShopTab(1010)
    }

    /**
     * Both the priceView!! read and the mapping happen before the let check. If no price has been
     * fetched, this throws rather than skipping navigation. A logged-out user is routed to
     * sign-in, using the title and source screen supplied by the view.
     */
    override fun performFreeTrialAction() {
        if (freeTrialInteractor.isUserLogged()) {
            val productPurchase = productPurchaseViewMapper.mapFromBundlePurchaseInfo(
                priceView!!,
                priceView?.isFree ?: false
            )
            priceView?.let {
                navigator.navigateToAycrPurchaseSummary(
                    Bundle2("EXTRA_PRODUCT_PURCHASE" to productPurchase)
                )
            }
        } else {
            navigator.navigateToSignInForResult(view.signInTitle,view.sourceScreen)
        }
    }

    /**
     * Logged-out users skip the subscription check entirely and go straight to the price lookup
     * through its one-argument form.
     */
    override fun validateFreeTrialAction(productId: Long) {
        if (freeTrialInteractor.isUserLogged()) {
            checkUserSubscriptionsForTrialAction(productId)
        } else {
            getPriceAfterTrialInformation(productId)
        }
    }

}
