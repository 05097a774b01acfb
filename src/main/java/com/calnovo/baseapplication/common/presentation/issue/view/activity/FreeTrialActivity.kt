/*
 * Runs a free-trial screen for one product, whose id comes from the intent. onCreate inflates the
 * layout, builds the injector that supplies the presenter, asks the presenter to validate the
 * trial for that product, and then logs the screen. The presenter calls back into the show/hide
 * methods. Both alert methods fill the same card and button, so whichever alert ran last decides
 * what the button does. A result from a child screen is kept and returned when the user goes back.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.core.base.common.presentation.issue.freetrial.FreeTrialContract
import app.core.base.common.presentation.issue.freetrial.FreeTrialView
import app.core.base.common.presentation.shared.di.component.FreeTrialComponent
import app.core.base.common.presentation.shared.di.module.FreeTrialModule
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.ui.binding.FreeTrialActivityBinding
import app.core.billing.di.GiapActivityModule
import app.resources.hide
import app.resources.show
import app.core.ui.view.dialog.showSnackbar
import com.audiencemedia.app2189.R
import com.google.android.material.snackbar.Snackbar
import app.activity.base.BaseActivity
import com.calnovo.sdk.R as SdkR
import javax.inject.Inject

class FreeTrialActivity : BaseActivity(), FreeTrialView {

    /**
     * Set in onCreate before injection. Every show/hide callback reads it, so a callback that came
     * before onCreate would throw on this lateinit.
     */
    private lateinit var freeTrialActivity: FreeTrialActivityBinding

    /**
     * Holds the last result code from onActivityResult so onBackPressed can return it. It stays 0
     * (RESULT_CANCELED) if no child result arrived.
     */
    private var activityResultCode: Int = 0

    override val sourceScreen: String get() {
        return getString(SdkR.string.zsdk_an_value_sourcescreen_issue_profile)
    }

    override val signInTitle: String get() {
        return getString(R.string.start_reading)
    }

    /**
     * Null when the intent has no campaign code extra.
     */
    override val campaignCode: String? get() = intent.getStringExtra("EXTRA_CAMPAIGN_CODE")

    @Inject
    override lateinit var presenter: FreeTrialContract

    /**
     * Passes this activity to both the billing module and FreeTrialModule, then injects the
     * presenter. It must run before any presenter call.
     */
    fun initializeInjector() {
        FreeTrialComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .giapActivityModule(GiapActivityModule(this))
            .freeTrialModule(FreeTrialModule(this))
            .build()
            .inject(this)
    }

    /**
     * The order matters: the binding must exist before the presenter can call back, and injection
     * must come before presenter is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        freeTrialActivity = FreeTrialActivityBinding.inflate(layoutInflater)
        setContentView(freeTrialActivity.root)
        initializeInjector()
        // Reads appProductId, which throws if the intent has no extras bundle.
        presenter.validateFreeTrialAction(appProductId)
        trackScreen()
    }

    /**
     * Shows the loading container whatever isReloadingList is.
     */
    override fun showLoading(isReloadingList: Boolean) {
        val binding = freeTrialActivity
        binding.activityFreeTrialLoadingContainerLl.show()
    }

    override fun hideLoading() {
        val binding = freeTrialActivity
        binding.activityFreeTrialLoadingContainerLl.hide()
    }

    override fun onBackPressed() {
        setResult(activityResultCode)
        super.onBackPressed()
    }

    /**
     * Sets up the card for an available trial. The button starts the trial through the presenter,
     * and the disclaimer shows the price formatted from amount and displayCurrency.
     */
    override fun showFreeTrialInformationAlert(amount: Double, displayCurrency: String) {
        val binding = freeTrialActivity
        binding.activityFreeTrialContainerCv.show()
        binding.activityFreeTrialMessageTv.text =
            getString(R.string.free_trial_description, getString(R.string.application_name))
        binding.activityFreeTrialCtaB.text = getString(R.string.free_trial_activity_button)
        binding.activityFreeTrialCtaB.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.performFreeTrialAction()
            }
        })
        val priceString: String = PriceFormatter.formatPrice(displayCurrency, amount)
        binding.activityFreeTrialDisclaimerTv.text =
            getString(R.string.aycr_free_trial_text, priceString)
        binding.activityFreeTrialDisclaimerTv.show()
    }

    /**
     * Reuses the same card. It replaces the button text and listener so the button opens the shop,
     * and it hides the disclaimer that showFreeTrialInformationAlert may have shown.
     */
    override fun showSubscriptionAlert() {
        val binding = freeTrialActivity
        binding.activityFreeTrialContainerCv.show()
        binding.activityFreeTrialMessageTv.text =
            getString(R.string.free_trial_description, getString(R.string.application_name))
        binding.activityFreeTrialCtaB.text = getString(R.string.back_to_shop)
        binding.activityFreeTrialCtaB.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.navigateToShop()
            }
        })
        binding.activityFreeTrialDisclaimerTv.hide()
    }

    /**
     * The extras are read again on each access. A null extras bundle throws through !!. A bundle
     * without the key gives Bundle.getLong's default of 0.
     */
    private val appProductId: Long
        get() {
            val intent = getIntent()
            val bundle = intent.getExtras()
            return bundle?.getLong("EXTRA_TARGET_KEY")!!
        }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stored as well as set right away, so both finishing and going back report the same code.
        activityResultCode = resultCode
        setResult(resultCode)
        // A successful return for request 1001 re-checks the user's subscriptions for the trial
        if (RESULT_OK == resultCode && 1001 == requestCode) {
            presenter.checkUserSubscriptionsForTrialAction(appProductId)
        }
    }

    /**
     * Shows the snackbar only when showSnackbar returned one.
     */
    fun onNetworkError() {
        val snackbar: Snackbar? =
            showSnackbar(
                getString(R.string.network_error),
                Snackbar.LENGTH_LONG,
                resources.getInteger(R.integer.snackbar_max_lines),
                getString(R.string.retry),
            )
        if (snackbar != null) {
            snackbar.show()
        }
    }

    fun onUnexpectedError() {
        showSnackbar(
            getString(R.string.unexpected_error),
            Snackbar.LENGTH_LONG,
            resources.getInteger(R.integer.snackbar_max_lines),
            getString(R.string.retry),
        )
    }

    /**
     * Logs the product page screen with the product id as its only parameter.
     */
    fun trackScreen(vararg extras: String) {
        val map = HashMap<String, String>()
        map.put(getString(R.string.an_param_product_id), appProductId.toString())
        AnalyticsTracker.trackScreen(getString(R.string.an_shop), getString(R.string.an_screen_product_page), map)
    }

}
