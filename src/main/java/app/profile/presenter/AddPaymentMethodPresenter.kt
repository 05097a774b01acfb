/*
 * Presents the add-payment-method screen, driving an AddPaymentMethodView through interactors for
 * regions, expiry dates, payment profiles and Braintree tokens. Each load goes through runTask,
 * and the result is pushed back into the view. When Braintree is supported, the current user's
 * stored profile and a Braintree token are loaded together, which pre-selects the country and
 * province and then starts device-data collection. Saving deletes the stored profile first if one
 * is known, then posts a new profile carrying the form, the nonce and any collected device data.
 * The fields paymentProfileId, deviceData and selectedCountryCode hold state between these calls.
 */
package app.profile.presenter

import app.braintree.error.PaymentInfo
import app.braintree.error.convertUserPaymentProfileDtoToView
import app.braintree.error.PaymentProfileView
import app.common.error.ErrorUtils
import app.database.repository.ProjectConfigurationRepository
import app.domain.interactor.CreditCardExpirationProvider
import app.domain.interactor.TaldevexInteractor
import app.domain.interactor.RegionsProvider
import preferences.navigation.AddPaymentMethodView
import app.taldevex.api.CommerceApiRepository
import app.payments.domain.interactor.CountryCurrencyInteractor
import app.payments.domain.interactor.PaymentInfoInteractor
import app.payments.domain.interactor.PaymentMethodsInteractor
import app.core.payment.domain.interactor.PaymentProfileMatchCountryInteractor
import app.resources.coroutines.CoroutineDispatchers
import app.resources.core.presentation.presenter.BasePresenter
import app.resources.util.StringUtils2
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.models.CardNonce
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PaymentMethodNonce
import com.calnovo.api.webservice.model.response.UserPaymentProfileBodyDto
import com.calnovo.baseapplication.common.domain.mapper.toPaymentInfoForm
import com.calnovo.baseapplication.common.domain.mapper.toUserPaymentProfileView
import com.calnovo.baseapplication.common.domain.model.Region
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.common.util.CalnovoExceptionHandler
import com.calnovo.database_app.model.dao.UserTable
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implements the navigation-level presenter contract. The three mutable fields tie separate calls
 * together: fetchUserPaymentProfile fills paymentProfileId, getDeviceData fills deviceData, and
 * the save path reads both.
 */
class AddPaymentMethodPresenter(
        private val paymentInfoView: AddPaymentMethodView,
        private val paymentInfoInteractor: PaymentInfoInteractor,
        private val taldevexInteractor: TaldevexInteractor,
        private val projectConfigurationRepository: ProjectConfigurationRepository,
        private val countryCurrencyInteractor: CountryCurrencyInteractor,
        private val regionsInteractor: RegionsProvider,
        private val commerceApiRepository: CommerceApiRepository,
        private val paymentInfoStorageInteractor: PaymentProfileMatchCountryInteractor,
        private val timeInteractor: CreditCardExpirationProvider,
        private val paymentMethodsInteractor: PaymentMethodsInteractor,
        private val projectId: Int,
        private val calnovoCoroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), preferences.navigation.AddPaymentMethodPresenter {

    /**
     * Set only from a valid stored profile and cleared once that profile is deleted. While null,
     * adding a method deletes nothing first.
     */
    private var paymentProfileId: Long? = null
    /**
     * Holds the result of DataCollector. It is read when the request body is built, so it stays
     * null in any save that runs before collection has finished.
     */
    private var deviceData: String? = null
    /**
     * Set from the stored profile or from province-selector changes, and compared with the US and
     * Canada two-letter codes to decide whether provinces are shown.
     */
    override var selectedCountryCode: String? = null

    /**
     * Fills the country selector, then selects the first device country code that matches one of
     * the regions.
     */
    override fun fetchRegions() {
        runTask(
                task = { loadCountries() },
                onSuccess = { setSelectors(it) },
                onError = { paymentInfoView.onUnexpectedError() },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    private fun loadCountries(): Array<Region> = regionsInteractor.countries()

    /**
     * Hands the view a lookup of country codes to selector positions, which
     * isCorrectCountryOfIssuance reads back later.
     */
    override fun fetchRegionsAlphaThree() {
        runTask(
                task = { regionsInteractor.countriesAlphaThree() },
                onSuccess = { paymentInfoView.onCountryAlphaThreeCodesReceived(it) },
                onError = { paymentInfoView.onUnexpectedError() },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * Used after a valid stored profile is loaded. It selects that profile's country, or position
     * 0 when no region code matches, and then loads and selects its province.
     */
    private fun setRegionsAsSelected(userCountryCode: String, userProvinceCode: String?) {
        runTask(
                task = { regionsInteractor.countries() },
                onSuccess = {
                    selectedCountryCode = userCountryCode
                    val selectedCountry: Int = getCountrySelectedPositionByLocale(it, userCountryCode)
                    paymentInfoView.showCountrySelector(it)
                    paymentInfoView.setCountrySelectorAtPosition(selectedCountry)
                    val region: Region = it[selectedCountry]
                    fetchProvincesAndSelect(region, userProvinceCode)
                },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    override fun isPaymentMethodPaypalSupported() {
        val paymentMethodsInteractor = paymentMethodsInteractor
        if (paymentMethodsInteractor.isPaypalSupported()) {
            paymentInfoView.showPaymentMethodPaypal()
        } else {
            paymentInfoView.hidePaymentMethodPaypal()
        }
    }

    /**
     * Also starts the stored-profile load and the expiry-year list, so the Braintree form is only
     * populated when that method is offered.
     */
    override fun isPaymentMethodBraintreeSupported() {
        val paymentMethodsInteractor = paymentMethodsInteractor
        if (paymentMethodsInteractor.isBraintreeSupported()) {
            paymentInfoView.showPaymentMethodBraintree()
            fetchUserPaymentProfile()
            fetchExpirationYears()
        } else {
            paymentInfoView.hidePaymentMethodBraintree()
        }
    }

    override fun trackClickPaymentMethod(
            paymentProfileAction: String,
            sourceScreen: String,
            paymentProfileType: String?
    ) {
        paymentInfoInteractor.trackClickPaymentMethod(paymentProfileAction, sourceScreen, paymentProfileType)
    }

    /**
     * Shows the list first, so the position computed in the task refers to the list already on
     * screen.
     */
    private fun setSelectors(regions: Array<Region>) {
        paymentInfoView.showCountrySelector(regions)
        runTask(
                task = { getPositionOfSelectedCountry(regions, regionsInteractor.getCountryCodesFromDevice()) },
                onSuccess = { paymentInfoView.setCountrySelectorAtPosition(it) },
                onError = { paymentInfoView.onUnexpectedError() },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * Matches the code case-insensitively. When nothing matches, the province selector keeps
     * whatever selection it already had.
     */
    private fun setProvinceSpinnerByProvinceCode(
            regions: Array<Region>,
            editableCreditCardProvinceCode: String?
    ) {
        regions
                .withIndex()
                .find { it.value.code.equals(editableCreditCardProvinceCode, true) }
                ?.let {
                    paymentInfoView.setProvinceSelectorAtPosition(it.index)
                }
    }

    /**
     * Falls back to position 0 when no region code matches, so some country is always selected.
     */
    private fun getCountrySelectedPositionByLocale(regions: Array<Region>, locale: String): Int {
        regions
                .withIndex()
                .find { it.value.code.equals(locale, true) }
                ?.let {
                    return it.index
                }
        return 0
    }

    /**
     * Walks the device codes in order and returns the running index of the first region match. For
     * example, codes ["CA"] against regions [US, CA] returns 1. It returns -1 when nothing
     * matches.
     */
    private fun getPositionOfSelectedCountry(regions: Array<Region>, locales: Array<String>): Int {
        var index = 0
        locales.forEach {
            regions.forEach { region ->
                if (it.equals(region.code, true)) return index
                else index++
            }
        }
        return -1
    }

    /**
     * A null region clears selectedCountryCode, which hides the province selector.
     */
    override fun updateProvinceSelector(region: Region?) {
        selectedCountryCode = region?.code
        if (isUSOrCanada(selectedCountryCode)) {

            paymentInfoView.setProvinceSelectorVisibility(true)
            runTask(
                    task = { getCanadaOrUSStates(selectedCountryCode) },
                    onSuccess = { paymentInfoView.showProvincesSelector(it) },
                    onError = { paymentInfoView.onUnexpectedError() },
                    coroutineDispatchers = calnovoCoroutineDispatchers
            )
        } else {
            paymentInfoView.setProvinceSelectorVisibility(false)
        }
    }

    fun fetchExpirationYears() {
        runTask(
                task = { loadExpirationYears() },
                onSuccess = { paymentInfoView.showExpirationYearSelector(it) },
                onError = { paymentInfoView.onUnexpectedError() },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * Preselects selectedMonth by a case-insensitive match, or index 0 when it is null or absent.
     * For example, months ["01","02","03"] with "02" gives index 1. A non-numeric year makes toInt
     * throw inside the task.
     */
    override fun fetchExpirationMonths(selectedYear: String, selectedMonth: String?) {
        runTask(
                task = { loadExpirationMonths(year = selectedYear.toInt()) },
                onSuccess = { months ->
                    var index = 0
                    for (i in months.indices) {
                        if (months[i].equals(selectedMonth, true)) {
                            index = i
                            break
                        }
                    }
                    paymentInfoView.showExpirationMonthSelector(months, index)
                },
                onError = { paymentInfoView.onUnexpectedError() },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    private suspend fun loadExpirationMonths(year: Int): Array<String> =
            timeInteractor.getExpirationCreditCardMonths(year)

    private suspend fun loadExpirationYears(): Array<String> = timeInteractor.getExpirationCreditCardYears()

    /**
     * Passes the project's configured currency for the country to the interactor along with the
     * country code.
     */
    private suspend fun getDefaultCurrencyForCountry(countryCode: String): String =
            countryCurrencyInteractor.getDefaultCurrency(
                    countryCode,
                    projectConfigurationRepository.getCurrencyCode(countryCode)
            )

    /**
     * Routes by nonce type. A PayPal nonce only updates the view and saves nothing. A card nonce
     * is saved only if the country check is disabled or the issuing country matches the selected
     * one. Any other nonce, including null, is saved directly. In every saving branch the form is
     * re-read from the view with getPaymentInfoFormView(false).
     */
    override fun addPaymentMethod(
            paymentMethodNonce: PaymentMethodNonce?,
            paymentInfoFormView: PaymentInfo,
            paymentProfileAction: String
    ) {
        when (paymentMethodNonce) {
            is PayPalAccountNonce -> paymentInfoView.updatePaypalInfo(paymentMethodNonce)
            is CardNonce -> {
                if (paymentMethodsInteractor.isCountryCheckDisabled()) {
                    addPaymentMethod(
                            paymentMethodNonce.nonce,
                            paymentInfoView.getPaymentInfoFormView(false),
                            paymentProfileAction,
                            paymentInfoView.getSourceScreen()
                    )
                } else if (isCorrectCountryOfIssuance(paymentMethodNonce)) {
                    addPaymentMethod(
                            paymentMethodNonce.nonce,
                            paymentInfoView.getPaymentInfoFormView(false),
                            paymentProfileAction,
                            paymentInfoView.getSourceScreen()
                    )
                } else {
                    paymentInfoView.showDifferentCountryOfIssuanceDialog()
                }
            }
            else -> {
                addPaymentMethod(
                        paymentMethodNonce?.nonce,
                        paymentInfoView.getPaymentInfoFormView(false),
                        paymentProfileAction,
                        paymentInfoView.getSourceScreen()
                )
            }
        }
    }

    /**
     * Looks up the card's issuing country in the view's code-to-position map and compares the
     * region code at that position with the selected region's code. On a mismatch it moves the
     * country selector to the card's country before returning false. It also returns false when
     * the map is missing, the selected position is not below the map size, or the issuing country
     * has no non-negative position.
     */
    private fun isCorrectCountryOfIssuance(paymentMethodNonce: CardNonce): Boolean {
        var result = false
        val countryOfIssuance = paymentMethodNonce.binData.countryOfIssuance
        val selectedCountrySpinnerPosition: Int = paymentInfoView.getCountrySpinnerPositionSelected()
        val selectedRegion: Region? =
                paymentInfoView.getRegionByPosition(selectedCountrySpinnerPosition)
        val selectedCountryAlphaThreeCode: String? = selectedRegion?.code
        val alphaThreeCodes = paymentInfoView.getAlphaThreeCountryCodes()

        if (alphaThreeCodes != null && selectedCountrySpinnerPosition < alphaThreeCodes.size) {
            val cardNonceIssuanceCountryPosition = alphaThreeCodes[countryOfIssuance]

            if (cardNonceIssuanceCountryPosition != null && cardNonceIssuanceCountryPosition >= 0) {
                val cardCountryOfIssuance: Region? =
                        paymentInfoView.getRegionByPosition(cardNonceIssuanceCountryPosition)
                val cardCountryOfIssuanceCode: String? = cardCountryOfIssuance?.code
                result = cardCountryOfIssuanceCode == selectedCountryAlphaThreeCode
                if (!result) {
                    paymentInfoView.setCountrySelectorAtPosition(cardNonceIssuanceCountryPosition)
                }
            }
        }
        return result
    }

    // BRAINTREE
    private fun fetchUserPaymentProfile() {
        paymentInfoView.showLoading()
        runTask(
                task = { loadPaymentWrapper() },
                onSuccess = {
                    val paymentProfile = it.userPaymentProfileView
                    if (paymentProfile.isValid()) {
                        paymentProfileId = paymentProfile.id.toLong()
                        setRegionsAsSelected(paymentProfile.countryCode ?: "", paymentProfile.provinceCode)
                    }
                    paymentInfoView.onPaymentProfileReceived(paymentProfile)
                    val brainTreeFragment: BraintreeFragment? =
                            paymentInfoView.onBrainTreeTokenReceived(it.braintreeToken)
                    brainTreeFragment?.let { braintreeFragment ->
                        getDeviceData(braintreeFragment)
                    }
                            ?: run {
                                paymentInfoView.hideLoading()
                            }
                },
                onError = {
                    paymentInfoView.hideLoading()
                    if (ErrorUtils.isNetworkError(it)) {
                        paymentInfoView.onNetworkError()
                    } else {
                        paymentInfoView.onUnexpectedError()
                    }
                },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * Picks the token currency from the current newsstand when the stored profile has no country
     * code, and otherwise from that country's default currency. The user must be loaded first,
     * because both the profile and the token are requested by user id.
     */
    private suspend fun loadPaymentWrapper(): PaymentWrapper {
        val user: UserTable = paymentInfoInteractor.getCurrentUser()
        val userPaymentProfile = paymentInfoInteractor.getUserPaymentProfile(user.id)
        val currencyCode: String =
                if (StringUtils2.isEmpty(userPaymentProfile.countryCode)) {
                    taldevexInteractor.getCurrentNewsstand().currencyCode
                } else {
                    getDefaultCurrencyForCountry(userPaymentProfile.countryCode ?: "")
                }
        val braintreeToken: String = paymentInfoInteractor.getBraintreeToken(
                user.id,
                "braintree",
                currencyCode
        )
        return PaymentWrapper(braintreeToken, userPaymentProfile.toUserPaymentProfileView())
    }

    /**
     * Bridges DataCollector's callback into the coroutine with suspendCoroutine, so the task ends
     * when the callback delivers the string. Loading is hidden on both outcomes.
     */
    private fun getDeviceData(braintreeFragment: BraintreeFragment) {
        runTask(
                task = {
                    suspendCoroutine<String> { continuation ->
                        DataCollector.collectDeviceData(braintreeFragment) { collectedDeviceData ->
                            continuation.resume(collectedDeviceData)
                        }
                    }
                },
                onSuccess = {
                    deviceData = it
                    paymentInfoView.hideLoading()
                },
                onError = { paymentInfoView.hideLoading() },
                coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * Any code that is not Canada gets the US list, so callers check isUSOrCanada first.
     */
    private fun getCanadaOrUSStates(userCountryCode: String?): Array<Region> {
        return if (isCanada(userCountryCode)) {
            regionsInteractor.canadaStates()
        } else {
            regionsInteractor.uSStates()
        }
    }

    /**
     * Qualifies projectId with the presenter label because inside apply the bare name resolves to
     * the DTO's own projectId property.
     */
    private fun constructPaymentProfileBodyDto(
            paymentMethodNonce: String?,
            paymentInfoFormView: PaymentInfo
    ): UserPaymentProfileBodyDto =
            UserPaymentProfileBodyDto(
                    paymentInfoFormView.toPaymentInfoForm(),
                    paymentMethodNonce,
                    deviceData
            ).apply {
                paymentHandler = "braintree"
                this.projectId = this@AddPaymentMethodPresenter.projectId
            }

    /**
     * Mutates and returns the same DTO instance, adding the current user's id and email.
     */
    private suspend fun constructAddPaymentProfileBodyDtoWith(paymentProfile: UserPaymentProfileBodyDto) =
            paymentProfile.apply {
                val user: UserTable = paymentInfoInteractor.getCurrentUser()
                userId = user.id
                email = user.email
            }

    /**
     * Clears the stored id and the locally stored profile only when the API reports success.
     * Otherwise paymentProfileId is kept, and the caller still goes on to add the new profile.
     */
    private suspend fun deletePaymentInformation(paymentProfileId: Long) {
        if (commerceApiRepository.deletePaymentProfile(paymentProfileId)) {
            this.paymentProfileId = null
            paymentInfoStorageInteractor.deleteStoredPaymentProfile()
        }
    }

    /**
     * Performs the steps in order: delete any known profile, build the body, attach the user, then
     * add. Because deletion happens first, a failure in the later steps reaches onError after the
     * old profile may already be gone.
     */
    override fun addPaymentMethod(
            paymentMethodNonce: String?,
            paymentInfoFormView: PaymentInfo,
            paymentProfileAction: String,
            sourceScreen: String
    ) {
        paymentInfoView.showLoading()
        runTask(
            task = {
                paymentProfileId?.let { deletePaymentInformation(it) }
                val baseUserPaymentProfileBodyDto = constructPaymentProfileBodyDto(paymentMethodNonce, paymentInfoFormView)
                val userPaymentProfile = constructAddPaymentProfileBodyDtoWith(baseUserPaymentProfileBodyDto)
                paymentInfoInteractor.addPaymentProfile(userPaymentProfile, paymentProfileAction, sourceScreen)
            },
            onSuccess = { userPaymentProfileDto ->
                paymentInfoView.hideLoading()
                paymentInfoView.onPaymentMethodUpdated(convertUserPaymentProfileDtoToView(userPaymentProfileDto))
            },
            onError = {
                paymentInfoView.hideLoading()
                if (it is CalnovoException) {
                    // Splits CalnovoException into app, unexpected and network errors. Any other
                    // throwable is reported as unexpected.
                    CalnovoExceptionHandler.handle(it, paymentInfoView::onError, paymentInfoView::onUnexpectedError, paymentInfoView::onNetworkError)
                } else {
                    // Non-CalnovoException failures, including network failures that are not
                    // wrapped, all surface as unexpected errors here.
                    paymentInfoView.onUnexpectedError()
                }
            },
            coroutineDispatchers = calnovoCoroutineDispatchers
        )
    }

    /**
     * Unlike updateProvinceSelector, this takes the country from the given region and separates
     * network errors from other failures.
     */
    private fun fetchProvincesAndSelect(region: Region, userProvinceCode: String?) {
        val countryCode = region.code
        if (isUSOrCanada(countryCode)) {
            paymentInfoView.setProvinceSelectorVisibility(true)
            runTask(
                    task = { getCanadaOrUSStates(countryCode) },
                    onSuccess = { allSates ->
                        fillAndSelectProvinceBy(allSates, userProvinceCode)
                    },
                    onError = {
                        if (ErrorUtils.isNetworkError(it)) {
                            paymentInfoView.onNetworkError()
                        } else {
                            paymentInfoView.onUnexpectedError()
                        }
                    },
                    coroutineDispatchers = calnovoCoroutineDispatchers
            )
        } else {
            paymentInfoView.setProvinceSelectorVisibility(false)
        }
    }

    private fun fillAndSelectProvinceBy(regions: Array<Region>, userProvinceCode: String?) {
        paymentInfoView.showProvincesSelector(regions)
        setProvinceSpinnerByProvinceCode(regions, userProvinceCode)
    }

    /**
     * Carries the two results of loadPaymentWrapper back to fetchUserPaymentProfile's success
     * handler.
     */
    private data class PaymentWrapper(
            val braintreeToken: String,
            val userPaymentProfileView: PaymentProfileView
    )

    /**
     * Compares case-insensitively against the two-letter country of Locale.CANADA, "CA"; a null
     * input gives false.
     */
    private fun isCanada(operatorRegion: String?): Boolean =
            Locale.CANADA.country.equals(operatorRegion, true)

    private fun isUSOrCanada(operatorRegion: String?): Boolean =
            isCanada(operatorRegion) || Locale.US.country.equals(operatorRegion, true)
}
