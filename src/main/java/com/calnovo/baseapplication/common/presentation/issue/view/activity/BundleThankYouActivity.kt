package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.os.Bundle
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.PromotionType
import app.activity.base.BaseActivity
import app.base.reader.common.presentation.di.dagger.modules.BundleThankYouModule
import app.base.reader.common.presentation.di.dagger.components.BundleThankYouComponent
import app.base.reader.databinding.ActivityBundleThankYouBinding
import app.base.reader.common.presentation.issue.model.Order
import app.base.reader.common.presentation.issue.contract.BundlePurchaseContract
import app.base.reader.common.presentation.issue.contract.BundleThankYouView
import javax.inject.Inject

/**
 * <p>
 * Activity that displays the view after payment confirmation
 */
class BundleThankYouActivity : BaseActivity(),
    BundleThankYouView {

    /**
     * Presenter of the view
     */
    @Inject
    override lateinit var presenter: BundlePurchaseContract

    /**
     * Generated binding for the activity_bundle_thank_you.xml
     */
    private lateinit var activityBundleThankYouBinding: ActivityBundleThankYouBinding

    /**
     * Initialize the dependency injected objects
     */
    fun initializeInjector() {
        BundleThankYouComponent.builder().applicationComponent(
            applicationComponent
        )
            .activityModule(activityModule)
            .bundleThankYouModule(BundleThankYouModule(this))
            .build().inject(this)
    }

    /**
     * Activity's onCreate method
     *
     * @param savedInstanceState Bundle from last state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown after a purchase: the screen that asked for it refreshes however this one closes.
        setResult(RESULT_OK)
        // Injection must come before the listener and tracking calls, because both use the
        // presenter.
        initializeInjector()
        // The binding is inflated here, so setViewsListener and setInitialData must run after this
        // call.
        getViews()
        setViewsListener()
        setInitialData()

        // Tracking happens only when both the order and the promotion type extras are present. The
        // order is force-unwrapped, while the promotion type may still be null.
        if (intent.extras != null && intent.extras!!.containsKey("EXTRA_ORDER_BUNDLE_RESULT") &&
            intent.extras!!.containsKey("EXTRA_ORDER_PROMO_TYPE")
        ) {
            presenter.trackBundlePurchase(
                intent.extras!!.getParcelable<Order>("EXTRA_ORDER_BUNDLE_RESULT")!!,
                intent.extras!!.getParcelable<PromotionType>("EXTRA_ORDER_PROMO_TYPE")
            )
        }
    }

    /**
     * Setup views of the activity
     */
    private fun getViews() {
        activityBundleThankYouBinding =
            ActivityBundleThankYouBinding.inflate(layoutInflater)

        setContentView(activityBundleThankYouBinding.root)
    }

    /**
     * Setup the initial data
     */
    private fun setInitialData() {
        // Both messages insert the application name into their format strings.
        activityBundleThankYouBinding.tvWelcomeMessage.text =
            getString(R.string.yeah, getString(R.string.application_name))

        activityBundleThankYouBinding.tvReadyMessage.text =
            getString(R.string.aycr_ready_message, getString(R.string.application_name))
    }

    /**
     * Setup views listener
     */
    private fun setViewsListener() {
        activityBundleThankYouBinding.tyExploreButton.setOnClickListener {
            presenter.goToHome()
        }
    }
}
