/*
 * Shows one payment profile, as PayPal or credit-card fields plus a billing address, and lets the
 * user add, edit or delete it. onCreate injects the presenter, inflates the view binding, wires
 * the buttons and asks the presenter for the profile. The presenter then drives the screen through
 * the PaymentSummaryView callbacks below, which switch between the progress bar, the summary, the
 * add call-to-action and the error view. The id and type kept from the last received profile feed
 * the delete and navigation calls. On exit the caller gets RESULT_OK only if request 1003 came
 * back with RESULT_OK.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import app.activity.base.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar

import app.core.base.common.presentation.shared.di.module.PaymentSummaryModule
import app.core.base.common.presentation.shared.di.component.PaymentSummaryComponent
import app.braintree.error.PaymentProfileView
import preferences.navigation.PaymentSummaryContract
import preferences.navigation.PaymentSummaryView
import app.ui.binding.ActivityPaymentSummaryBinding
import app.core.ui.util.extensions.createSnackbar
import app.resources.hide
import app.resources.show
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.analytics.AnalyticsTracker

import javax.inject.Inject

class PaymentSummaryActivity : BaseActivity(),
    PaymentSummaryView {

    /**
     * Assigned by setupComponent; any use before that throws, since it is lateinit.
     */
    @Inject
    public override lateinit var presenter: PaymentSummaryContract

    /**
     * -1 means no profile is held; it is set on each received profile and reset to -1 after a
     * deletion.
     */
    private var userPaymentProfileId: Long = -1
    /**
     * Holds a localized analytics value from resources, not the raw provider text; it stays empty
     * until a profile arrives.
     */
    private var userPaymentProfileType: String = ""
    private lateinit var paymentSummaryActivity: ActivityPaymentSummaryBinding

    private lateinit var toolbar: CalnovoToolbar

    private var rootView: View? = null
    /**
     * Only onActivityResult sets this, and nothing clears it, so returnIfPaymentUpdated reports
     * RESULT_OK after any earlier success.
     */
    private var isPaymentUpdated: Boolean = false
    private var sourceScreen = ""

    /**
     * Built lazily on the first show and reused afterwards; the message has the application name
     * filled in.
     */
    private val renewableSubscriptionsDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(
                getString(
                    R.string.payment_summary_auto_renewable_subscription,
                    getString(R.string.application_name)
                )
            )
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }.create()
    }

    private val deletionDialog: AlertDialog by lazy {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.payment_summary_delete))
            .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                dialog.dismiss()
                // The id and type are read when Confirm is tapped, so the call uses the latest
                // received profile.
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
            }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only used as a null check before showing the delete snackbar.
        rootView = findViewById(android.R.id.content)
        // Must run before anything touches the presenter, including the listeners and the fetch
        // below.
        setupComponent()
        paymentSummaryActivity = ActivityPaymentSummaryBinding.inflate(layoutInflater)
        setContentView(paymentSummaryActivity.root)
        // The toolbar lookup only works after setContentView, so this call must follow the line
        // above.
        setToolbar()
        setListeners()
        presenter.fetchUserPaymentProfile()
        trackScreen()
        if (intent.hasExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")) {
            // Set after the listeners are attached; the handlers read the property when clicked,
            // so they still see this value.
            sourceScreen = intent.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN") ?: ""
        }
    }

    private fun setListeners() {
        val ctaContainer = paymentSummaryActivity.paymentMethodCallToActionId

        // With no profile held, the type passed is the empty string.
        ctaContainer.addPaymentButton.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo(
                "ActionAddPaymentMethod",
                sourceScreen,
                userPaymentProfileType
            )
            presenter.trackClickPaymentMethod(
                "ClickAddPaymentMethod",
                sourceScreen
            )
        }
        val paymentSummary = paymentSummaryActivity.paymentSummaryViewId

        paymentSummary.btnUpdate.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo(
                "ActionEditPaymentMethod",
                sourceScreen,
                userPaymentProfileType
            )
        }

        paymentSummary.btnDelete.setOnClickListener {
            // Delete does not open a dialog here. The dialogs open only when the presenter calls
            // showAutoRenewableSubscriptionAlert or showDeleteConfirmationDialog.
            presenter.fetchAutoRenewableSubscriptions()
            presenter.trackClickPaymentMethod(
                "ClickDeletePaymentMethod",
                sourceScreen,
                userPaymentProfileType
            )
        }

        val errorView = paymentSummaryActivity.errorViewId
        errorView.emptyStateViewCtaB.setOnClickListener {
            // The error view's button repeats the initial profile fetch.
            presenter.fetchUserPaymentProfile()
        }
    }

    private fun setToolbar() {
        // The !! throws if the inflated layout has no view with this id.
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        toolbar.setAsSupportActionBar(this)
        toolbar.enableHomeButton(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitleText(getString(R.string.payment_info_title))
    }

    private fun setupComponent() {
        PaymentSummaryComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .paymentSummaryModule(
                PaymentSummaryModule(this)
            ).build()
            .inject(this)
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed closes the activity, so the caller receives
        // it.
        returnIfPaymentUpdated()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from request 1003 marks the payment as updated and reloads it. Any
        // other result leaves the flag, so a later cancel keeps an earlier success.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            presenter.fetchUserPaymentProfile()
            isPaymentUpdated = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item?.itemId == android.R.id.home) {
            // Up navigation sets the result, then finishes the activity.
            returnIfPaymentUpdated()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Turns the update flag into the result the calling screen receives.
     */
    private fun returnIfPaymentUpdated() {
        if (isPaymentUpdated) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
    }

    override fun onPaymentProfileReceived(paymentProfile: PaymentProfileView?) {
        // This hides the call-to-action and error views but does not show the summary; hideLoading
        // does that.
        paymentSummaryActivity.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        paymentSummaryActivity.errorViewId.errorView.hide()

        // A null profile leaves the stored id, type and fields as they were.
        paymentProfile?.let {
            userPaymentProfileId = it.id.toLong()
            // The match ignores case, so "paypal account" takes the PayPal branch; a null provider
            // becomes "" and takes the credit-card branch.
            if (it.provider.orEmpty().startsWith("PayPal", ignoreCase = true)) {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
                setupPaypalFields(it)
            } else {
                userPaymentProfileType =
                    getString(R.string.an_value_payment_method_type_creditcard)
                setupCreditCardFields(it)
            }
            setupBillingInfoFields(it)
        }
    }

    private fun setupBillingInfoFields(paymentProfile: PaymentProfileView) {
        val paymentView = paymentSummaryActivity.paymentSummaryViewId.paymentInformationViewId

        paymentView.tvAddress.text = paymentProfile.address
        paymentView.tvCity.text = paymentProfile.city
        paymentView.tvState.text = paymentProfile.provinceCode
        paymentView.tvCountry.text = paymentProfile.countryCode
    }

    private fun setupCreditCardFields(paymentProfile: PaymentProfileView) {
        val paymentInformationView =
            paymentSummaryActivity.paymentSummaryViewId.paymentInformationViewId

        // Both branches fill the same views, so each one sets the second row's visibility itself:
        // PayPal hides it and cards show it again.
        paymentInformationView.secondRow.show()

        paymentInformationView.tvPaymentMethod?.text =
            getString(R.string.payment_summary_credit_card, paymentProfile.provider)

        paymentInformationView.tvFirstRowLabel?.text =
            getString(R.string.payment_summary_card_holder)

        val cardHolder = "${paymentProfile.firstName} ${paymentProfile.lastName}"
        paymentInformationView.tvFirstRowItem.text = cardHolder

        paymentInformationView.tvSecondRowLabel.text =
            getString(R.string.payment_summary_card_number)

        // The literal comes first, so a null last4 takes the else branch. For example, "1234" is
        // formatted into the card mask, while exactly "0000" shows the fixed all-masked string.
        if ("0000" == paymentProfile.last4) {
            paymentInformationView.tvSecondRowItem?.text =
                getString(R.string.payment_summary_credit_all_card_mask)
        } else {
            paymentInformationView.tvSecondRowItem?.text =
                getString(R.string.payment_summary_credit_card_mask, paymentProfile.last4)
        }
    }

    private fun setupPaypalFields(paymentProfile: PaymentProfileView) {
        val paymentInformationView =
            paymentSummaryActivity.paymentSummaryViewId.paymentInformationViewId
        paymentInformationView.secondRow.hide()
        paymentInformationView.tvPaymentMethod.text = getString(R.string.payment_info_paypal)

        paymentInformationView.tvFirstRowLabel.text =
            getString(R.string.payment_summary_email_address)

        // With no email, the first-row item keeps whatever text it already had.
        paymentProfile.emailPaypal?.let {
            paymentInformationView.tvFirstRowItem.text = PriceFormatter.maskEmail(it)
        }
    }

    override fun onNetworkError() {
        showErrorView()
    }

    override fun onUnexpectedError() {
        showErrorView()
    }

    /**
     * This hides both content containers but does not touch the progress bar.
     */
    private fun showErrorView() {
        val paymentSummaryView = paymentSummaryActivity.paymentMethodCallToActionId
        paymentSummaryView.paymentMethodCallToActionRoot.hide()
        paymentSummaryActivity.paymentSummaryViewId.paymentSummaryRoot.hide()
        paymentSummaryActivity.errorViewId.errorView.show()
    }

    override fun onPaymentMethodDeleted() {
        // Resetting the id and type means a later add goes out with an empty type, as on a fresh
        // screen.
        userPaymentProfileId = -1
        userPaymentProfileType = ""
        paymentSummaryActivity.paymentSummaryViewId.paymentSummaryRoot.hide()
        paymentSummaryActivity.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    /**
     * Delete failures keep the summary visible and offer a retry, instead of switching to the full
     * error view.
     */
    override fun onDeletePaymentMethodNetworkError() {
        val errorMessage = getString(R.string.network_error)
        showDeletePaymentSnackbarWithMessage(errorMessage)
    }

    override fun onDeletePaymentMethodUnexpectedError() {
        val errorMessage = getString(R.string.unexpected_error)
        showDeletePaymentSnackbarWithMessage(errorMessage)
    }

    override fun showAutoRenewableSubscriptionAlert() {
        renewableSubscriptionsDialog.show()
    }

    override fun showDeleteConfirmationDialog() {
        deletionDialog.show()
    }

    /**
     * Shown when there is no profile: the add call-to-action replaces the summary.
     */
    override fun showPaymentMethodCallToAction() {
        paymentSummaryActivity.progressBar.hide()

        val paymentSummaryView = paymentSummaryActivity.paymentSummaryViewId
        paymentSummaryView.paymentSummaryRoot.hide()

        val ctaContainer = paymentSummaryActivity.paymentMethodCallToActionId
        ctaContainer.paymentMethodCallToActionRoot.show()
    }

    /**
     * The flag is not read; every call shows the progress bar and hides the other three views.
     */
    override fun showLoading(isLoading: Boolean) {
        paymentSummaryActivity.progressBar.show()

        val ctaContainer = paymentSummaryActivity.paymentMethodCallToActionId
        ctaContainer.paymentMethodCallToActionRoot.hide()

        val paymentSummaryView = paymentSummaryActivity.paymentSummaryViewId
        paymentSummaryView.paymentSummaryRoot.hide()

        paymentSummaryActivity.errorViewId.errorView.hide()
    }

    /**
     * Reveals only the summary. Views hidden by showLoading, such as the call-to-action and the
     * error view, stay hidden unless another callback shows them.
     */
    override fun hideLoading() {
        paymentSummaryActivity.progressBar.hide()

        val paymentSummaryView = paymentSummaryActivity.paymentSummaryViewId
        paymentSummaryView.paymentSummaryRoot.show()
    }

    private fun showDeletePaymentSnackbarWithMessage(errorMessage: String) {
        // Nothing appears when rootView is null. LENGTH_INDEFINITE keeps the bar up until the user
        // acts or it is dismissed.
        rootView?.let { view ->
            createSnackbar(
                errorMessage, Snackbar.LENGTH_INDEFINITE, resources.getInteger(
                    R.integer.snackbar_max_lines
                )
            )?.setAction(getString(R.string.retry)) {
                // Retry reads the id and type when tapped, so it resends the same delete request.
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
            }?.show()
        }
    }

    /**
     * Called once from onCreate; it sends one event made from two resource strings, and the params
     * are not used.
     */
    fun trackScreen(vararg params: String?) {
        AnalyticsTracker.track(getString(R.string.an_more), getString(R.string.an_payment_info))
    }
}
