package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import com.audiencemedia.app2189.R
import app.activity.base.BaseActivity
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import app.base.reader.common.presentation.di.dagger.modules.AycrStartReadingModule
import app.base.reader.common.presentation.di.dagger.components.AycrStartReadingComponent
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.base.reader.databinding.ActivityAycrStartReadingBinding
import app.ui.recycler.PerkAdapter
import com.app.baseapplication.common.presentation.issue.model.AycrView
import app.presentation.model.IssueDetailView
import app.issue.presenter.AycrStartReadingPresenter
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingView
import com.app.baseapplication.common.presentation.issue.contract.AycrStartReadingState
import app.base.ui.common.extensions.applyStyle
import app.resources.hide
import app.resources.show
import app.resources.showLoading
import app.resources.hideLoading
import app.core.billing.di.GiapActivityModule
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * <p>
 * Activity that displays the AYCR screen showing the subscription to the issue
 */
class AycrStartReadingActivity : BaseActivity(), AycrStartReadingView {
    /**
     * Dagger injection of the AycrStartReadingPresenter
     */
    @Inject
    override lateinit var presenter: AycrStartReadingPresenter

    /**
     * Generated binding for the activity_aycr_start_reading.xml
     */
    private lateinit var binding: ActivityAycrStartReadingBinding

    /**
     * Recycler view adapter for the list of perks of the AYCR  section
     */
    private val adapter: PerkAdapter by lazy {
        PerkAdapter(emptyList())

    }

    /**
     * Initialize the dependency injected objects
     */
    fun initializeInjector() {
        // Builds the activity's Dagger graph and fills the injected fields; it must run before any
        // use of the presenter.
        AycrStartReadingComponent.builder().applicationComponent(
            applicationComponent
        )
            .activityModule(activityModule)
            .aycrStartReadingModule(AycrStartReadingModule(this))
            .giapActivityModule(GiapActivityModule(this))
            .build().inject(this)
    }

    override fun onBillingSetupSuccessful() {
        // Each billing callback calls the interface default explicitly, because naming the
        // supertype is needed when more than one supertype declares it.
        super<AycrStartReadingView>.onBillingSetupSuccessful()
    }

    override fun onBillingSetupError() {
        super<AycrStartReadingView>.onBillingSetupError()
    }

    override fun onBillingServiceDisconnected() {
        super<AycrStartReadingView>.onBillingServiceDisconnected()
    }

    /**
     * Activity result callback
     *
     * @param requestCode  Activity request code
     * @param resultCode   Activity result code
     * @param data         Activity returned data
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result with request code 1007 or 1010 closes this screen, passing
        // RESULT_OK back to the caller; other codes and results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Closes the screen when one of these requests finishes successfully
            when (requestCode) {
                1007, 1010 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Activity's onCreate method
     *
     * @param savedInstanceState Bundle from last state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens right after super.onCreate so the presenter exists before
        // initializePresenter and trackScreen are called.
        initializeInjector()

        // The content view is set before the toolbar, window size and perks list are configured,
        // since those all reach views through the binding.
        binding = ActivityAycrStartReadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.initializePresenter()
        presenter.trackScreen()

        //Sets up the dialog if it's a tablet
        setupScreenSize()

        //Sets up the toolbar with the corresponding title and back button
        setupToolbar()

        //Adapter of the perks
        binding.perksList.adapter = adapter

        //Gets the data from the intent and passes it to the presenter
        val publicationId: Int = intent?.getIntExtra("EXTRA_PUBLICATION_ID", -1) ?: -1
        // This is nullable only because the intent is read with safe calls; a missing extra still
        // yields -1, not null.
        val issueId: Int? = intent?.getIntExtra("EXTRA_ISSUE_ID", -1)
        val campaignCode: String? = intent?.getStringExtra("EXTRA_CAMPAIGN_CODE")

        presenter.setIssueData(publicationId, issueId, campaignCode)

        // Both extras are required together; each is force-unwrapped, so a present key holding a
        // null or a different type throws.
        if (intent?.hasExtra("EXTRA_ISSUE_DETAIL") == true && intent?.hasExtra("EXTRA_SUBSCRIPTION_STATE") == true) {
            presenter.setIssueAndSubscription(
                intent.getParcelableExtra<IssueDetailView>("EXTRA_ISSUE_DETAIL")!!,
                intent.getParcelableExtra<SubscriptionValidationState>(
                    "EXTRA_SUBSCRIPTION_STATE"
                )!!
            )
        }

        // A passed-in AycrView is rendered directly and skips presenter.load(); without one the
        // presenter fetches the data itself.
        if (intent?.hasExtra("EXTRA_AYCR_VIEW") == true) {
            presenter.renderWithAycrView(intent?.getParcelableExtra<AycrView>("EXTRA_AYCR_VIEW")!!)
        } else {
            presenter.load()
        }

        binding.subscribeButton.setOnClickListener {
            presenter.onClick()
        }
    }

    override fun render(state: AycrStartReadingState) {
        when (state) {
            is AycrStartReadingState.Loading -> {
                showLoading()
            }

            is AycrStartReadingState.Hidden -> {
                hideLoading()
            }

            is AycrStartReadingState.Content -> {
                showLoadedView(state.aycrView, state.perks, state.termsConditions)
            }

            is AycrStartReadingState.Error -> {
                Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
            }

            is AycrStartReadingState.Failure -> {
                // On error the stack trace is printed and a long toast shows the message; the
                // screen stays open.
                state.throwable.printStackTrace()
                Toast.makeText(this, state.throwable.localizedMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Sets up the dialog size if it's needed
     */
    private fun setupScreenSize() {
        // On tablets the window is sized to a fixed dimension width and wraps its content height,
        // so it shows as a dialog that closes on an outside tap.
        if (UIUtilsSDK.isTablet(this)) {
            val dialogWidth =
                resources.getDimension(R.dimen.aycr_dialog_width)
            window.setLayout(dialogWidth.roundToInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setFinishOnTouchOutside(true)
        }
    }

    /**
     * Sets up the title and back button if it's needed
     */
    private fun setupToolbar() {
        with(binding.aycrToolbar) {
            activity = this@AycrStartReadingActivity
            setDisplayHomeAsUp(true)
            setTitleRes(R.string.issue_profile_aycr_cta)

            // Tablets get a close icon in place of the back arrow because the screen shows as a
            // dialog there.
            if (UIUtilsSDK.isTablet(this@AycrStartReadingActivity)) {
                setNavigationIcon(R.drawable.ic_close)
            }
        }
    }

    /**
     * Shows the data already loaded on the corresponding UI fields
     *
     * @param aycrView  Model with the required data
     * @param perks     Available perks of the issue
     * @param termsConditions   Terms and conditions text
     */
    private fun showLoadedView(
        aycrView: AycrView,
        perks: List<String>,
        termsConditions: String?
    ) {
        //Updates the UI fields
        adapter.updatePerks(perks)

        with(binding.disclaimerText) {
            // A null terms text hides the disclaimer entirely, while an empty string still shows
            // an empty view.
            if (termsConditions != null) {
                show()
                text = termsConditions
                applyStyle()
            } else {
                hide()
            }
        }

        if (aycrView.isFreeTrial) {
            binding.subscribeButton.text = getString(R.string.free_aycr_button)
            binding.pricePerMonth.text = getString(
                R.string.aycr_free_trial_text,
                aycrView.subscriptionPrice
            )
        } else {
            binding.subscribeButton.text = getString(R.string.subscribe_aycr_button)
            binding.pricePerMonth.text =
                "${aycrView.subscriptionPrice}/${resources.getQuantityText(com.calnovo.sdk.R.plurals.months, 1)
                    .toString().lowercase(Locale.getDefault())}"
        }
    }
}
