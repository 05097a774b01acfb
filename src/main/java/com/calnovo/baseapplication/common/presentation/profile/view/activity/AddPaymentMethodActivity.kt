package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.Toast

import com.audiencemedia.app2189.R
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.Card
import com.braintreepayments.api.exceptions.ErrorWithResponse
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.CardBuilder
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.calnovo.baseapplication.common.domain.model.Region
import app.activity.base.BaseActivity
import com.calnovo.common.presentation.view.CalnovoToolbar

import app.analytics.AnalyticsTracker
import app.braintree.error.BraintreeError
import app.braintree.error.BraintreeErrorView
import app.braintree.error.PaymentInfo
import app.braintree.error.PaymentProfileView
import preferences.navigation.AddPaymentMethodPresenter
import preferences.navigation.AddPaymentMethodView
import app.settings.navigation.RegionSpinnerAdapter
import core.modules.app.base.ui.profile.payment.watcher.CardNumberTextWatcher
import core.modules.app.base.ui.profile.payment.watcher.DefaultTextWatcher
import core.modules.app.base.ui.shared.di.component.PurchaseConfirmationComponent
import core.modules.app.base.ui.shared.di.module.ActivityModule
import core.modules.app.base.ui.shared.di.module.ArticleViewModule
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.ui.binding.AddPaymentMethodBinding
import app.ui.binding.CardFormViewExpiresCvvBinding
import app.ui.binding.PaymentInfoFooterBinding
import app.platform.shared.ui.dialogs.DialogUtils
import app.resources.hide
import app.resources.show

import java.lang.ref.WeakReference

import javax.inject.Inject

class AddPaymentMethodActivity : BaseActivity(), AddPaymentMethodView, CompoundButton.OnCheckedChangeListener,
    BraintreeErrorListener, BraintreeCancelListener, PaymentMethodNonceCreatedListener {

    @Inject
    override lateinit var presenter: AddPaymentMethodPresenter
    private var provinceAdapter: RegionSpinnerAdapter? = null
    private var countryAdapter: RegionSpinnerAdapter? = null
    private var monthAdapter: ArrayAdapter<String>? = null
    private var yearAdapter: ArrayAdapter<String>? = null
    private var alphaThreeCountryCodes: Map<String, Int>? = null

    private var braintreeFragment: BraintreeFragment? = null
    private lateinit var toolbar: CalnovoToolbar
    private var paypalNonce: PayPalAccountNonce? = null
    private var sourceScreenFromIntent: String? = null
    private lateinit var activityBinding: AddPaymentMethodBinding
    private lateinit var cardFormViewExpiresCvvBinding: CardFormViewExpiresCvvBinding
    private lateinit var paymentInfoFooterBinding: PaymentInfoFooterBinding

    /**
     * Injection must come before anything that touches presenter. Both sub-bindings are bound onto
     * the root view before setContentView, so listeners and watchers can attach to them
     * afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        activityBinding = AddPaymentMethodBinding.inflate(layoutInflater)
        activityBinding.root.apply {
            cardFormViewExpiresCvvBinding = CardFormViewExpiresCvvBinding.bind(this)
            paymentInfoFooterBinding = PaymentInfoFooterBinding.bind(this)
        }
        setContentView(activityBinding.root)
        setToolbar(getString(R.string.payment_info_title))
        initListeners()
        initTextWatchers()
        initRadioButtons()
        // The support checks and the alpha-three region request run last, once the views they
        // update exist.
        checkPaymentMethodsAvailable()
    }

    override fun onPaymentProfileReceived(paymentInfoFormView: PaymentProfileView?) {
        // An existing valid profile prefills the form and reports an edit. Otherwise the screen
        // counts as an add, and regions are fetched only on that path.
        if(paymentInfoFormView != null && paymentInfoFormView.isValid()) {
            trackScreen("TRACK_ANALYTICS_EDIT")
            activityBinding.cardFormViewId.cardFirstNameField.setText(paymentInfoFormView.firstName)
            activityBinding.cardFormViewId.cardLastNameField.setText(paymentInfoFormView.lastName)
            activityBinding.billingInfoFormViewId.addressField.setText(paymentInfoFormView.address)
            activityBinding.billingInfoFormViewId.zipPostCodeField.setText(paymentInfoFormView.postalCode)
            activityBinding.billingInfoFormViewId.cityField.setText(paymentInfoFormView.city)
            checkProvider(paymentInfoFormView)
        }  else {
            trackScreen("TRACK_ANALYTICS_ADD")
            presenter.fetchRegions()
        }
    }

    override fun onNetworkError() {
        showError(getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        showError(getString(R.string.unexpected_error))
    }

    /**
     * A missing extra and a null extra both become an empty action string.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce?) {
        presenter.addPaymentMethod(
            nonce = paymentMethodNonce,
            paymentInfoFormView = getPaymentInfoFormView(false),
            paymentProfileAction = if (intent.hasExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION")) intent.getStringExtra(
                "EXTRA_PARAM_PAYMENT_PROFILE_ACTION"
            ) ?: "" else ""
        )

    }

    /**
     * The updated profile is returned to the caller under PAYMENT_INFO_RESULT with RESULT_OK.
     */
    override fun onPaymentMethodUpdated(userPaymentProfileView: PaymentProfileView) {
        Toast.makeText(this, R.string.payment_info_updated, Toast.LENGTH_SHORT).show()
        val intent = Intent()
        intent.putExtra("PAYMENT_INFO_RESULT", userPaymentProfileView)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The PayPal button is restored before the error is shown, so a failed flow can be retried.
     */
    override fun onError(exception: Exception?) {
        Log.e(PaymentMethodConstants.TAG, "Braintree error", exception)
        resetPaypalUi()
        if (exception is ErrorWithResponse)
            handleBraintreeError(exception)
        else
            showError(getString(R.string.unexpected_error))

    }

    override fun showProvincesSelector(provinces: Array<Region>) {
        provinceAdapter = RegionSpinnerAdapter(this, R.layout.simple_payment_info_item, provinces.toList())
        activityBinding.billingInfoFormViewId.spProvince.adapter = provinceAdapter
    }

    override fun setProvinceSelectorAtPosition(positionToSelect: Int) {
        activityBinding.billingInfoFormViewId.spProvince.setSelection(positionToSelect)
    }

    override fun setProvinceSelectorVisibility(isVisible: Boolean) {
        activityBinding.billingInfoFormViewId.spProvince.visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun showCountrySelector(countries: Array<Region>) {
        countryAdapter = RegionSpinnerAdapter(this, R.layout.simple_payment_info_item, countries.toList())
        activityBinding.billingInfoFormViewId.spCountry.adapter = countryAdapter
        // Every country selection, including the one made through setCountrySelectorAtPosition,
        // asks the presenter to rebuild the province selector.
        activityBinding.billingInfoFormViewId.spCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                presenter.updateProvinceSelector(countryAdapter?.getItem(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>?){

            }
        }
    }

    override fun getRegionByPosition(positionToSelect: Int): Region? {
        return countryAdapter?.getItem(positionToSelect)
    }

    override fun setCountrySelectorAtPosition(defaultUserCountryPosition: Int) {
        activityBinding.billingInfoFormViewId.spCountry.setSelection(defaultUserCountryPosition)
    }

    override fun showLoading(isVisible: Boolean) {
        hide(activityBinding.mainContent)
        show(activityBinding.progressBar)
    }

    override fun hideLoading() {
        show(activityBinding.mainContent)
        hide(activityBinding.progressBar)
    }

    override fun showDifferentCountryOfIssuanceDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.different_country_dialog_title)
            .setMessage(R.string.different_country_dialog_description)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showExpirationMonthSelector(months: Array<String>, expirationMonthSelected: Int) {
        monthAdapter = ArrayAdapter(this, R.layout.simple_payment_info_item, months)
        cardFormViewExpiresCvvBinding.spinnerExpiresOnMonth.adapter = monthAdapter
        cardFormViewExpiresCvvBinding.spinnerExpiresOnMonth.setSelection(expirationMonthSelected)
    }

    override fun showExpirationYearSelector(years: Array<String>) {
        yearAdapter = ArrayAdapter(this, R.layout.simple_payment_info_item, years)
        cardFormViewExpiresCvvBinding.spinnerExpiresOnYear.adapter = yearAdapter

        cardFormViewExpiresCvvBinding.spinnerExpiresOnYear.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener{
                // A change of year fetches the month list again and passes the currently selected
                // month. A null year adapter fails at year!!.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val year = yearAdapter?.getItem(position)
                    val month =
                        monthAdapter?.getItem(cardFormViewExpiresCvvBinding.spinnerExpiresOnMonth.selectedItemPosition)
                    presenter.fetchExpirationMonths(year = year!!,
                        monthSelected = month)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
    }

    override fun showPaymentMethodBraintree() {
        show(activityBinding.creditCardRl)
    }

    override fun showPaymentMethodPaypal() {
        show(activityBinding.paypalRl)
    }

    override fun hidePaymentMethodBraintree() {
        hide(activityBinding.creditCardRl)
    }

    override fun hidePaymentMethodPaypal() {
        hide(activityBinding.paypalRl)
    }

    override fun onError(errorCode: String, errorMessage: String) {
        val errorResId = PriceFormatter.getErrorFromResource(this, errorCode, errorMessage)
        // A snackbar appears only when the error code or message resolves to a non-empty text.
        // Otherwise the error is dropped silently.
        if (!errorResId.isNullOrEmpty())
            DialogUtils.showSnackbar(
                this, errorResId, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines)
            )?.show()
    }

    override fun onCancel(requestCode: Int) {
        resetPaypalUi()
    }

    /**
     * The two branches use different sources. PayPal reads only from the nonce, so the billing
     * fields on screen are ignored. Cards read only from the form, so the nonce is ignored. With a
     * null nonce, every PayPal field stays null.
     */
    override fun getPaymentInfoFormView(isPayPal: Boolean, nonce: PayPalAccountNonce?): PaymentInfo {
        val paymentInfoFormView = PaymentInfo()
        if (isPayPal) {
            paymentInfoFormView.paypalEmail = nonce?.email
            paymentInfoFormView.address = nonce?.billingAddress?.streetAddress
            paymentInfoFormView.zipCode = nonce?.billingAddress?.postalCode
            paymentInfoFormView.city = nonce?.billingAddress?.locality
            paymentInfoFormView.countryCode = nonce?.billingAddress?.countryCodeAlpha2
            paymentInfoFormView.firstName = nonce?.firstName
            paymentInfoFormView.lastName = nonce?.lastName
        } else {
            paymentInfoFormView.address = activityBinding.billingInfoFormViewId.addressField.text.toString()
            paymentInfoFormView.zipCode = activityBinding.billingInfoFormViewId.zipPostCodeField.text.toString()
            paymentInfoFormView.city = activityBinding.billingInfoFormViewId.cityField.text.toString()

            // A province is only sent while the province spinner is visible. Once
            // setProvinceSelectorVisibility(false) makes it INVISIBLE, state stays unset even if
            // an adapter exists.
            if (provinceAdapter != null && activityBinding.billingInfoFormViewId.spProvince.visibility == View.VISIBLE) {
                val province =
                    provinceAdapter?.getItem(activityBinding.billingInfoFormViewId.spProvince.selectedItemPosition)
                province?.let {
                    paymentInfoFormView.state = it.code
                }
            }

            // If no country adapter has been set yet, countryCode is left unset.
            val country = countryAdapter?.getItem(activityBinding.billingInfoFormViewId.spCountry.selectedItemPosition)
            country?.let {
                paymentInfoFormView.countryCode = country.code
            }

            addCardDataTo(paymentInfoFormView)
        }
        return paymentInfoFormView
    }

    override fun getAlphaThreeCountryCodes(): Map<String, Int>? {
        return alphaThreeCountryCodes
    }

    override fun onCountryAlphaThreeCodesReceived(alphaThreeCountriesCodes: Map<String, Int>) {
        alphaThreeCountryCodes = alphaThreeCountriesCodes
    }

    override fun getSourceScreen(): String {
        return sourceScreenFromIntent ?: ""
    }

    /**
     * Only the checked event is handled. Unchecking the other radio button fires this listener
     * again with checked false, which is ignored, so the two buttons do not toggle each other in a
     * loop.
     */
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        if (checked) {
            when (button?.id) {
                R.id.radio_paypal -> {
                    activityBinding.radioCards.isChecked = false
                    hide(activityBinding.cardFormContainer)
                    show(activityBinding.paypalFormContainer)
                    hide(activityBinding.billingInfoRl)
                }
                R.id.radio_cards -> {
                    activityBinding.radioPaypal.isChecked = false
                    show(activityBinding.cardFormContainer)
                    hide(activityBinding.paypalFormContainer)
                    show(activityBinding.billingInfoRl)
                    enableBillingAddressInfo()
                }
            }
        }
    }

    override fun getCountrySpinnerPositionSelected(): Int {
        return activityBinding.billingInfoFormViewId.spCountry.selectedItemPosition
    }

    /**
     * A failed creation keeps whatever value braintreeFragment already had. If it was never set,
     * it stays null, and showPayPalConfiguration then reports an unexpected error instead of
     * starting PayPal.
     */
    override fun onBrainTreeTokenReceived(token: String?): BraintreeFragment? {
        try {
            braintreeFragment = BraintreeFragment.newInstance(this, token)
        } catch (exception: InvalidArgumentException) {
            // The previous fragment, if any, is returned unchanged
        }
        return braintreeFragment
    }

    override fun updatePaypalInfo(payPalAccountNonce: PayPalAccountNonce) {
        hide(activityBinding.paypalFormViewId.paypalProgress)
        paypalNonce = payPalAccountNonce
        activityBinding.paypalFormViewId.tvEmailPaypal.text = payPalAccountNonce.email
        show(activityBinding.paypalFormViewId.tvEmailPaypal)
        hide(activityBinding.paypalFormViewId.btnPaypal)
    }


    fun trackScreen(vararg params: String) {
        // params must hold at least one value, since params[0] is read directly. Keys other than
        // the two shown track nothing.
        when (params[0]) {
            "TRACK_ANALYTICS_ADD" -> AnalyticsTracker.track(
                getString(R.string.an_more),
                getString(R.string.an_add_payment_method)
            )
            "TRACK_ANALYTICS_EDIT" -> AnalyticsTracker.track(
                getString(R.string.an_more),
                getString(R.string.an_edit_payment_method)
            )
        }
    }

    private fun initListeners() {
        // Cancel returns RESULT_CANCELED with no data.
        paymentInfoFooterBinding.btnCancel.setOnClickListener { setResult(Activity.RESULT_CANCELED, null); finish() }
        paymentInfoFooterBinding.btnSave.setOnClickListener { savePaymentConfiguration() }
        activityBinding.paypalFormViewId.btnPaypal.setOnClickListener { showPayPalConfiguration() }
    }

    private fun initRadioButtons() {
        activityBinding.radioCards.setOnCheckedChangeListener(this)
        activityBinding.radioPaypal.setOnCheckedChangeListener(this)
        // This runs after both listeners are registered, so checking it goes through
        // onCheckedChanged and sets up the card layout with billing info enabled.
        activityBinding.radioCards.isChecked = true
    }

    private fun initTextWatchers() {
        addDefaultTextWatcher(activityBinding.billingInfoFormViewId.addressTip)
        addDefaultTextWatcher(activityBinding.billingInfoFormViewId.cityTip)
        addDefaultTextWatcher(cardFormViewExpiresCvvBinding.cardCvvTip)
        addDefaultTextWatcher(activityBinding.cardFormViewId.cardFirstNameTip)
        addDefaultTextWatcher(activityBinding.cardFormViewId.lastNameTip)
        addDefaultTextWatcher(activityBinding.billingInfoFormViewId.zipPostCodeTip)
        initCardNumberTextWatcher()
    }

    private fun checkPaymentMethodsAvailable() {
        presenter.apply {
            isPaymentMethodBraintreeSupported()
            isPaymentMethodPaypalSupported()
            fetchRegionsAlphaThree()
        }
    }

    private fun addDefaultTextWatcher(textInputLayout: TextInputLayout?) {
        // A layout without an edit text gets no watcher.
        textInputLayout?.editText?.addTextChangedListener(DefaultTextWatcher(textInputLayout))
    }

    private fun initCardNumberTextWatcher() {
        val cardNumberTextWatcher =
            CardNumberTextWatcher()
        activityBinding.cardFormViewId.cardNumberField.addTextChangedListener(cardNumberTextWatcher)
    }

    private fun checkProvider(paymentProfileView: PaymentProfileView) {
        if (!paymentProfileView.provider.isNullOrEmpty() && paymentProfileView.provider.equals("PayPal", true)) {
            // Checking this fires onCheckedChanged, which unchecks cards and switches the form to
            // the PayPal layout. The provider match ignores case, so "paypal" also matches.
            activityBinding.radioPaypal.isChecked = true
        }
    }

    private fun resetPaypalUi() {
        hide(activityBinding.paypalFormViewId.paypalProgress)
        show(activityBinding.paypalFormViewId.btnPaypal)
    }

    /**
     * The progress indicator and the hidden button are restored by resetPaypalUi on a Braintree
     * error or cancel, and by updatePaypalInfo on success.
     */
    private fun showPayPalConfiguration() {
        if (braintreeFragment != null) {
            show(activityBinding.paypalFormViewId.paypalProgress)
            hide(activityBinding.paypalFormViewId.btnPaypal)
            startBillingAgreement()
        } else
            onUnexpectedError()
    }

    /**
     * Errors from a previous attempt are cleared first, so only fields that are still empty end up
     * flagged.
     */
    private fun savePaymentConfiguration() {
        resetFormErrors()

        if (activityBinding.radioCards.isChecked) {
            manageCreditCardProcess()
        } else {
            managePaypalProcess()
        }
    }

    /**
     * The save click is tracked whether or not validation passed. The nonce request only starts
     * when every card and billing field is non-empty.
     */
    private fun manageCreditCardProcess() {
        val firstCardFieldEmpty = getFirstCardFieldEmpty()
        if (firstCardFieldEmpty != null)
            focusOn(firstCardFieldEmpty)
        else
            getCreditCardNonceFromBraintree()
        val sourceScreen = getSourceScreen()
        val paymentMethodType = getString(R.string.an_value_payment_method_type_creditcard)
        presenter.trackClickPaymentMethod("ClickSavePaymentMethod",sourceScreen,paymentMethodType)
    }

    private fun managePaypalProcess() {
        val paypalNonce = this.paypalNonce
        // Without a nonce from a completed PayPal flow, saving does nothing at all, including
        // tracking.
        if (paypalNonce != null) {

            val paymentProfileAction = if (intent.hasExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION")) {
                intent.getStringExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION")
            } else { "" }
            // sourceScreenFromIntent is only assigned here. Until a PayPal save happens,
            // getSourceScreen returns an empty string, including for credit card tracking.
            sourceScreenFromIntent = intent.getStringExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN")

            presenter.addPaymentMethod(
                paypalNonce.c(),
                getPaymentInfoFormView(true, paypalNonce),
                paymentProfileAction ?: "",
                sourceScreenFromIntent ?: ""
            )
            val sourceScreen = getSourceScreen()
            val paymentMethodType = getString(R.string.an_value_payment_method_type_paypal)
            presenter.trackClickPaymentMethod("ClickSavePaymentMethod", sourceScreen, paymentMethodType)
            }
    }

    private fun setupComponent() {
        PurchaseConfirmationComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(ActivityModule(this))
            .addPaymentMethodModule(ArticleViewModule(this))
            .build()
            .inject(this)
    }

    private fun setToolbar(title: String){
        toolbar = findViewById(R.id.toolbar)
        toolbar.setAsSupportActionBar(this)
        toolbar.enableHomeButton(true)
        toolbar.setTitleVisible(true)
        toolbar.setTitleText(title)
    }

    private fun startBillingAgreement() {
        val billingAgreementRequest = PayPalRequest()
        // The billing agreement request carries the country code currently selected in the
        // presenter.
        billingAgreementRequest.localeCode(presenter.selectedCountryCode)
        PayPal.requestBillingAgreement(braintreeFragment, billingAgreementRequest)
    }

    private fun focusOn(textInputLayout: TextInputLayout) {
        // The scroll is posted rather than run at once, so it happens on a later pass of the view
        // queue, after the error texts set during validation.
        activityBinding.scrollView.post(ScrollToFieldRunnable(activityBinding.scrollView, textInputLayout))
    }

    /**
     * The list order follows the on-screen order of the form, from card holder through card data
     * to billing address. Reordering it changes which field receives focus.
     */
    private fun getFirstCardFieldEmpty(): TextInputLayout? {
        val fieldPairs = listOf<FieldPair>(
            FieldPair(activityBinding.cardFormViewId.cardFirstNameTip,activityBinding.cardFormViewId.cardFirstNameField),
            FieldPair(activityBinding.cardFormViewId.lastNameTip,activityBinding.cardFormViewId.cardLastNameField),
            FieldPair(activityBinding.cardFormViewId.cardNumberTip,activityBinding.cardFormViewId.cardNumberField),
            FieldPair(cardFormViewExpiresCvvBinding.cardCvvTip,cardFormViewExpiresCvvBinding.cardCvvField),
            FieldPair(activityBinding.billingInfoFormViewId.addressTip,activityBinding.billingInfoFormViewId.addressField),
            FieldPair(activityBinding.billingInfoFormViewId.cityTip,activityBinding.billingInfoFormViewId.cityField),
            FieldPair(activityBinding.billingInfoFormViewId.zipPostCodeTip,activityBinding.billingInfoFormViewId.zipPostCodeField),
        )
        return obtainFirstEmptyFieldFrom(fieldPairs)
    }

    /**
     * Every empty field gets the mandatory-field error, not only the first. The returned layout is
     * the first empty one in list order, so the order of fieldPairs decides where the form
     * scrolls. For example, if last name and city are both empty, both are flagged and last name
     * gets focus.
     */
    private fun obtainFirstEmptyFieldFrom(fieldPairs: List<FieldPair>): TextInputLayout? {
        var firstEmptyField: TextInputLayout? = null
        fieldPairs.forEach {
            if (isEmptyField(it.textInputEditText)) {
                it.textInputLayout.apply {
                    error = getString(R.string.obligatory_field_cannot_be_empty)
                    if (firstEmptyField == null) firstEmptyField = this
                }
            }
        }
        return firstEmptyField
    }

    private fun isEmptyField(textInputEditText: TextInputEditText): Boolean {
        return textInputEditText.text.toString().isEmpty()
    }

    private fun getCreditCardNonceFromBraintree() {
        val builder = CardBuilder().apply {
            cardNumber(activityBinding.cardFormViewId.cardNumberField.text.toString())
            cvv(cardFormViewExpiresCvvBinding.cardCvvField.text.toString())
            firstName(activityBinding.cardFormViewId.cardFirstNameField.text.toString())
            lastName(activityBinding.cardFormViewId.cardLastNameField.text.toString())
            expirationMonth(
                monthAdapter?.getItem(cardFormViewExpiresCvvBinding.spinnerExpiresOnMonth.selectedItemPosition))
            expirationYear(
                yearAdapter?.getItem(cardFormViewExpiresCvvBinding.spinnerExpiresOnYear.selectedItemPosition))
        }
        // With no fragment, no card request is sent and nothing is shown to the user.
        braintreeFragment?.let { Card.tokenize(it, builder) }
    }

    private fun resetFormErrors() {
        activityBinding.cardFormViewId.apply {
            cardFirstNameTip.error = null
            lastNameTip.error = null
            cardNumberTip.error = null
        }
        cardFormViewExpiresCvvBinding.cardCvvTip.error = null
        activityBinding.billingInfoFormViewId.apply {
            addressTip.error = null
            cityTip.error = null
            zipPostCodeTip.error = null
        }
    }

    private class FieldPair(
        val textInputLayout: TextInputLayout,
        val textInputEditText: TextInputEditText
    )

    private fun addCardDataTo(paymentProfile: PaymentInfo) {
        paymentProfile.apply {
            firstName = activityBinding.cardFormViewId.cardFirstNameField.text.toString()
            lastName = activityBinding.cardFormViewId.cardLastNameField.text.toString()
            cardNumber = activityBinding.cardFormViewId.cardNumberField.text.toString()
            // Spinner items must parse as integers. For example, "07" becomes 7 and "2030" becomes
            // 2030. When an adapter is null, that field keeps its default value.
            monthAdapter?.let {
                expirationMonth =
                    it.getItem(cardFormViewExpiresCvvBinding.spinnerExpiresOnMonth.selectedItemPosition)!!.toInt()
            }
            yearAdapter?.let {
                expirationYear =
                    it.getItem(cardFormViewExpiresCvvBinding.spinnerExpiresOnYear.selectedItemPosition)!!.toInt()
            }
        }
    }

    private fun enableBillingAddressInfo(){
        activityBinding.billingInfoFormViewId?.apply {
            spCountry.isEnabled = true
            zipPostCodeField.isEnabled = true
            addressField.isEnabled = true
            cityField.isEnabled = true
        }
    }

    /**
     * The error body is parsed as JSON and only the first entry of errors is read. An empty list,
     * a malformed body or a cast failure all fall into the catch and show the generic
     * unexpected-error message.
     */
    private fun handleBraintreeError(braintreeError: ErrorWithResponse) {
        try {
            val error = Gson().fromJson(braintreeError.errorResponse, BraintreeErrorView::class.java)
                .errors[0] as BraintreeError
            // Legacy code 81707 is shown as an incorrect CVV on the CVV field
            if (error.extensions.legacyCode != 81707) {
                // Every legacy code except 81707 shows the message from the exception as a
                // snackbar. A null message shows nothing.
                showError(braintreeError.message)
            } else {
                cardFormViewExpiresCvvBinding.cardCvvTip.error = getString(R.string.incorrect_cvv)
            }
        } catch (exception: Exception) {
            showError(getString(R.string.unexpected_error))
        }
    }

    /**
     * Only weak references are held, so a runnable still waiting in the view queue does not keep
     * the views alive. If either view has been collected, run does nothing.
     */
    private class ScrollToFieldRunnable constructor(scrollView: ScrollView, textInputLayout: TextInputLayout) :
        Runnable {
        private val scrollViewReference = WeakReference(scrollView)
        private val textInputLayoutReference = WeakReference(textInputLayout)

        override fun run() {
            scrollViewReference.get()?.let {
                textInputLayoutReference.get()?.let { textInput ->
                    it.scrollTo(0, textInput.bottom)
                    textInput.requestFocus()
                }
            }
        }
    }

    private fun showError(errorMessage:String?) {
        if (errorMessage != null)
            DialogUtils.showSnackbar(
                this,
                errorMessage,
                Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines)
            )?.show()
    }
}
