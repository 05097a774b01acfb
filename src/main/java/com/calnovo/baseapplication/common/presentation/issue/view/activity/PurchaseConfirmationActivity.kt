/*
 * A checkout screen for the product passed in the intent. Injection gives the presenter this
 * screen as its view and billing activity. The cart, payment and footer views are bound, and then
 * the product goes to the presenter and the payment profile is loaded. The presenter answers
 * through showCart, showPaymentProfile, showLoading, showCouponError, showError and close.
 * couponDialog and couponBinding are shared state: they are set while the coupon dialog is open,
 * and showCart, showLoading and showCouponError act on the dialog only then.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.activity.base.BaseActivity
import app.common.extensions.getErrorFromResource
import app.base.data.local.model.UserPaymentProfile
import app.base.main.common.presentation.issue.model.ProductPurchase
import app.core.billing.di.GiapActivityModule
import app.core.common.presentation.extensions.ImageLoader
import app.di.factory.PurchaseConfirmationModule
import app.di.purchaseconfirmation.PurchaseConfirmationComponent2
import app.platform.shared.ui.dialogs.DialogUtils
import app.purchase.confirmation.PurchaseConfirmationHybridView
import app.purchase.confirmation.PurchaseConfirmationPresenter
import app.resources.hide
import app.resources.hideLoading
import app.resources.show
import app.resources.showLoading
import app.ui.binding.CouponCodeDialogBinding
import app.ui.binding.PurchaseConfirmationBinding
import app.ui.binding.PurchaseConfirmationFooterBinding
import com.app.baseapplication.common.presentation.util.extensions.isNetworkError
import com.audiencemedia.app2189.R
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.google.android.material.snackbar.Snackbar
import domain.purchase.PriceDisplay
import domain.purchase.PurchaseType
import javax.inject.Inject

/**
 * The purchase confirmation: the product, its price with tax and any coupon, the payment method,
 * and the buy button that places the order.
 */
class PurchaseConfirmationActivity : BaseActivity(), PurchaseConfirmationHybridView {

    @Inject
    override lateinit var presenter: PurchaseConfirmationPresenter

    private lateinit var binding: PurchaseConfirmationBinding
    private lateinit var footer: PurchaseConfirmationFooterBinding
    /**
     * Both are set in showCouponDialog and cleared by its dismiss listener, so non-null means the
     * dialog is open.
     */
    private var couponDialog: AlertDialog? = null
    private var couponBinding: CouponCodeDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before any use of presenter, which is lateinit, and the modules receive
        // this screen itself.
        PurchaseConfirmationComponent2.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .purchaseConfirmationModule(PurchaseConfirmationModule(this))
            .giapActivityModule(GiapActivityModule(this))
            .build().inject(this)

        binding = PurchaseConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        footer = PurchaseConfirmationFooterBinding.inflate(layoutInflater, binding.llConfirmFooter)
        with(binding.appBar.toolbar) {
            setAsSupportActionBar(this@PurchaseConfirmationActivity)
            enableHomeButton(true)
            setTitleText(getString(R.string.purchase_confirmation_title))
        }
        with(binding.purchaseCartSummaryViewId.purchaseCartViewId) {
            addCoupon.setOnClickListener { showCouponDialog() }
            deleteCoupon.setOnClickListener { presenter.removeCoupon() }
        }
        binding.purchasePaymentSummaryViewId.editPaymentInfo.setOnClickListener { presenter.editPaymentMethod() }
        footer.btnPurchase.setOnClickListener { presenter.purchase() }
        footer.btnCancel.setOnClickListener { finish() }

        // The product extra is required: an intent without it throws here.
        presenter.setProductPurchase(intent.getParcelableExtra("EXTRA_PRODUCT_PURCHASE")!!)
        presenter.loadPaymentProfile()
    }

    /** A payment method added or changed on the payment information screen is read again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PAYMENT_INFORMATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.loadPaymentProfile()
        }
    }

    override fun showCart(productPurchase: ProductPurchase, priceDisplay: PriceDisplay, couponCode: String?) {
        val cart = binding.purchaseCartSummaryViewId.purchaseCartViewId
        val isBundle = productPurchase.purchaseType == PurchaseType.Bundle
        // A cart without a publication name takes the generic title string.
        cart.tvCartTitle.text = productPurchase.publicationName ?: getString(R.string.issue_profile_aycr_cta)
        cart.tvCartSubtitle.text = when (productPurchase.purchaseType) {
            PurchaseType.Issue -> productPurchase.issuePurchaseView?.issueName
            // The count is passed twice: once to pick the plural form, once as the format
            // argument. A subscription without a count leaves the subtitle empty.
            PurchaseType.Subscription -> productPurchase.subscriptionPurchaseView?.numberOfIssues?.let {
                resources.getQuantityString(R.plurals.my_lib_issues_count, it, it)
            }
            PurchaseType.Bundle -> getString(R.string.aycr_subscription_page_description)
        }
        if (isBundle) show(cart.tvAycrBrand, cart.tvAycrDesc) else hide(cart.tvAycrBrand, cart.tvAycrDesc)
        // The issue cover comes first, then the subscription's latest issue cover; with neither,
        // null is passed to the loader.
        ImageLoader.loadImage(
            binding.purchaseCartSummaryViewId.ivCover,
            productPurchase.issuePurchaseView?.coverImage ?: productPurchase.subscriptionPurchaseView?.latestIssueCover
        )

        cart.tvOrderPrice.text = priceDisplay.price
        cart.tvVat.text = priceDisplay.tax
        cart.tvVatLabel.text = priceDisplay.taxRate
        // The tax texts are always set, but both lines show only when a tax rate is given.
        if (priceDisplay.taxRate == null) hide(cart.tvVat, cart.tvVatLabel) else show(cart.tvVat, cart.tvVatLabel)
        cart.tvTotal.text = priceDisplay.total

        // A null or empty code shows the add button. Otherwise the applied row shows the code and
        // total, and any open coupon dialog is dismissed, which also clears couponDialog and
        // couponBinding through its dismiss listener.
        if (couponCode.isNullOrEmpty()) {
            cart.couponAppliedContainer.hide()
            cart.addCoupon.show()
        } else {
            cart.addCoupon.hide()
            cart.couponAppliedContainer.show()
            cart.couponApplied.text = couponCode
            cart.couponAppliedTotal.text = priceDisplay.total
            couponDialog?.dismiss()
        }
    }

    override fun showPaymentProfile(paymentProfile: UserPaymentProfile?) {
        val payment = binding.purchasePaymentSummaryViewId.paymentInfoView
        // Three cases: no profile shows the add prompt and hides both rows, type "paypal" shows
        // only the email row, and any other type is shown as a card.
        when {
            paymentProfile == null -> {
                payment.tvPaymentMethod.setText(R.string.payment_summary_add_payment_method)
                hide(payment.firstRow, payment.secondRow)
            }
            paymentProfile.type == "paypal" -> {
                payment.tvPaymentMethod.setText(R.string.payment_info_paypal)
                payment.firstRow.show()
                payment.secondRow.hide()
                payment.tvFirstRowLabel.setText(R.string.payment_summary_email_address)
                payment.tvFirstRowItem.text = paymentProfile.emailPaypal
            }
            else -> {
                payment.tvPaymentMethod.text = getString(R.string.payment_summary_credit_card, paymentProfile.provider.orEmpty())
                show(payment.firstRow, payment.secondRow)
                payment.tvFirstRowLabel.setText(R.string.payment_summary_card_holder)
                // Only non-null name parts are joined, so a profile with just a first name shows
                // it without a trailing space.
                payment.tvFirstRowItem.text = listOfNotNull(paymentProfile.firstName, paymentProfile.lastName).joinToString(" ")
                payment.tvSecondRowLabel.setText(R.string.payment_summary_card_number)
                payment.tvSecondRowItem.text = getString(R.string.payment_summary_credit_card_mask, paymentProfile.last4)
            }
        }
        // The address lines are set in every case, and with no profile they are cleared to empty.
        payment.tvAddress.text = paymentProfile?.address
        payment.tvCity.text = paymentProfile?.city
        payment.tvState.text = paymentProfile?.provinceCode
        payment.tvCountry.text = paymentProfile?.countryCode
    }

    private fun showCouponDialog() {
        val dialogBinding = CouponCodeDialogBinding.inflate(layoutInflater)
        // Each opening gets a fresh binding whose spinner stays hidden until apply is pressed.
        dialogBinding.loadingButton.hide()
        dialogBinding.applyCoupon.setOnClickListener {
            // The old error is cleared before each attempt, so a stale message does not stay
            // through a later success.
            dialogBinding.addCouponInput.error = null
            presenter.applyCoupon(dialogBinding.couponEditInput.text?.toString().orEmpty())
        }
        couponBinding = dialogBinding
        couponDialog = AlertDialog.Builder(this).setView(dialogBinding.root)
            .setOnDismissListener { couponDialog = null; couponBinding = null }
            .show()
    }

    override fun showCouponError() {
        // Does nothing once the dialog has been dismissed, since couponBinding is then null.
        couponBinding?.addCouponInput?.error = getString(R.string.coupon_code_not_valid)
    }

    /** While the coupon dialog is open, its button shows the loading; else the screen does. */
    override fun showLoading(loading: Boolean) {
        val dialogBinding = couponBinding
        // The dialog is checked first: with it open and loading true, its apply button swaps for
        // the spinner. With no dialog and loading false, the screen's own hideLoading runs.
        when {
            dialogBinding != null && loading -> { dialogBinding.applyCoupon.hide(); dialogBinding.loadingButton.show() }
            dialogBinding != null -> { dialogBinding.loadingButton.hide(); dialogBinding.applyCoupon.show() }
            loading -> showLoading()
            else -> hideLoading()
        }
    }

    /** A refusal of the server (a declined card) is shown in its words, or in the app's string named by its code. */
    override fun showError(error: Throwable) {
        val message = when {
            error.isNetworkError() -> getString(R.string.network_error)
            // An ApiError is looked up by its code, and a missing code or message becomes an empty
            // string.
            error is CalnovoErrorType.ApiError -> getErrorFromResource(error.code.orEmpty(), error.errorMessage.orEmpty())
            else -> getString(R.string.unexpected_error)
        }
        // The snackbar is capped at a line count from resources, and a null result from
        // showSnackbar skips show.
        DialogUtils.showSnackbar(this, message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.show()
    }

    /** Closes after an order is placed: OK tells the screen that asked for it that something was bought. */
    override fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private companion object {
        const val PAYMENT_INFORMATION_REQUEST_CODE = 1003
    }
}

