/*
 * Shows a post-purchase confirmation screen built from an order result and an optional promotion
 * type carried as intent extras, and reports the purchase to analytics. onCreate injects the
 * presenter, inflates the layout and toolbar, wires the buttons, fills in the cover, name and
 * price, then passes the order to the presenter. The view methods it implements fill in the order
 * contents, loading and error states when called. Between onStart and onStop the activity is
 * registered on EventBus, so reader-open errors posted in that window reach the presenter.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.core.main.common.shared.presentation.contract.ThankYouPresenter
import app.core.main.common.shared.presentation.contract.ThankYouView
import com.app.baseapplication.common.presentation.issue.model.OrderResultView
import app.core.main.common.shared.support.di.component.PurchaseConfirmationComponent
import app.core.main.common.shared.support.di.module.ThankYouModule
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.core.main.databinding.ActivityThankYouBinding
import app.platform.shared.ui.dialogs.DialogUtils
import app.core.common.presentation.extensions.ImageLoader
import app.resources.hide
import app.resources.util.StringUtils2
import com.audiencemedia.app2189.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.calnovo.api.webservice.model.PromotionType
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialog
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class ThankYouActivity : BaseActivity(), ThankYouView, View.OnClickListener {

    /**
     * Set only by initializeInjector, so it must run before setInitialData and trackPurchase,
     * which both call the presenter.
     */
    @Inject override lateinit var presenter: ThankYouPresenter
    /**
     * Kept so that a later forbidden-download call without resource ids can show the last built
     * dialog again.
     */
    private var forbiddenDownloadDialog: ForbiddenDownloadDialog? = null

    /**
     * Assigned in getViews; any access before that call in onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thankYouActivity: ActivityThankYouBinding
    private lateinit var toolbar: CalnovoToolbar

    /**
     * The order matters: injection comes first because later steps call the presenter, and
     * getViews must precede setViewsListener and setInitialData because both use the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        getViews()
        setViewsListener()
        setInitialData()
        // Runs on every creation, so a recreated activity reports the purchase again.
        trackPurchase()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not only the first showing.
        trackScreen()
    }

    override fun initializeInjector() {
        PurchaseConfirmationComponent
            .builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .thankYouModule(ThankYouModule(this))
            .build()
            .inject(this)
    }

    override fun onStart() {
        super.onStart()
        registerToSdkEvents()
    }

    override fun registerToSdkEvents() {
        // The guard prevents EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        unRegisterFromSdkEvents()
    }

    override fun unRegisterFromSdkEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun finish() {
        // Every exit through finish reports RESULT_OK to the caller, whichever button led there.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onClick(v: View) {
        // The toolbar navigation click is routed here too; any view id other than these two is
        // ignored.
        when (v.id) {
            R.id.read_button -> {
                trackClickOpenIssue()
                presenter.clickOnReadButton()
            }
            R.id.back_button -> {
                trackBackToShop()
                presenter.clickOnBackToShopButton()
            }
        }
    }

    override fun onNetworkError() {
        // The snackbar stays until dismissed; showSnackbar may return null, so the action and show
        // calls are skipped in that case.
        val snackbar = DialogUtils.showSnackbar(
            this,
            getString(R.string.network_error),
            BaseTransientBottomBar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.setAction(getString(R.string.retry)) {
            // Retry repeats the read action, the one that can hit a network failure here.
            presenter.clickOnReadButton()
        }
        snackbar?.show()
    }

    override fun onUnexpectedError() {
        val snackbar = DialogUtils.showSnackbar(
            this,
            getString(R.string.unexpected_error),
            BaseTransientBottomBar.LENGTH_INDEFINITE,
            resources.getInteger(R.integer.snackbar_max_lines))
        snackbar?.setAction(getString(R.string.retry)) {
            // As with the network error, retrying repeats the read-button action.
            presenter.clickOnReadButton()
        }
        snackbar?.show()
    }

    override fun showSingleIssueData() {
        thankYouActivity.tvOrderContainsTitle.setText(R.string.issue_title)
        thankYouActivity.tvOrderContainsContent.text = getOrderResultView().issueName
        thankYouActivity.readButton.text = getString(R.string.read_issue)
    }

    override fun showSubscriptionData() {
        // A free trial overrides the order amount set in setInitialData with a zero price in the
        // order's currency.
        if (getPromoType() != null && getPromoType() is PromotionType.FreeTrialOffer)
            thankYouActivity.tvTotalPrice.text =
                PriceFormatter.formatPrice(getOrderResultView().currencyCode, 0.0)

        // For example, 12 issues with no free trial shows the package title and a description with
        // 12; a free trial or zero issues hides both rows instead.
        if (getOrderResultView().numberOfIssues != 0 &&
            (getPromoType() == null || getPromoType() !is PromotionType.FreeTrialOffer)) {
            thankYouActivity.tvOrderContainsTitle.setText(R.string.package_title)
            thankYouActivity.tvOrderContainsContent.text = getString(R.string.subscribe_description,
                getOrderResultView().numberOfIssues)
        } else {
            thankYouActivity.tvOrderContainsTitle.hide()
            thankYouActivity.tvOrderContainsContent.hide()
        }
        // The read button label is set in both branches, so it always reads as opening the latest
        // issue.
        thankYouActivity.readButton.text = getString(R.string.read_latest_issue)
    }

    override fun showLoading(isLoading: Boolean) {
        DialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        DialogUtils.hideLoading(this)
    }

    private fun getViews() {
        thankYouActivity = ActivityThankYouBinding.inflate(layoutInflater)
        setContentView(thankYouActivity.root)

        // The !! makes a layout without this toolbar id fail at startup.
        toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        toolbar.setNavigationOnClickListener(this)
        toolbar.setShowBackButton(true)
        toolbar.setLogoVisibility(true)
        toolbar.setTitle(getString(R.string.title_thank_you_page))
    }

    private fun setViewsListener() {
        thankYouActivity.readButton.setOnClickListener(this)
        thankYouActivity.backButton.setOnClickListener(this)
    }

    private fun setInitialData() {
        // The cover URL is normalized before loading, and its corners are rounded by a dimension
        // resource.
        ImageLoader.load(thankYouActivity.ivPublicationCover,
            StringUtils2.normalizeUrl(getOrderResultView().coverImage),
            RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner)))

        thankYouActivity.tvPublicationName.text = getOrderResultView().publicationName

        thankYouActivity.tvTotalPrice.text = PriceFormatter.formatPrice(
            getOrderResultView().currencyCode,
            getOrderResultView().orderAmount)

        // The presenter gets the order only after the static fields are filled.
        presenter.setOrderDetailData(getOrderResultView())
    }

    private fun getOrderResultView(): OrderResultView {
        // Each call reads and unparcels the extra again; if it is absent, the !! throws and the
        // screen cannot start.
        return intent.extras?.getParcelable<OrderResultView>("EXTRA_ORDER_RESULT_VIEW")!!
    }

    /**
     * Screen naming depends on isSinglePurchase alone, unlike trackPurchase, which also checks the
     * issue count.
     */
    override fun trackScreen(vararg params: String) {
        val data: MutableMap<String, String> = HashMap()
        data[getString(R.string.an_param_issue_id)] = getOrderResultView().issueId.toString()
        data[getString(R.string.an_param_publication_id)] =
            getOrderResultView().publicationId.toString()

        if (getOrderResultView().isSinglePurchase) {
            AnalyticsTracker.trackScreenView(
                getString(R.string.an_shop),
                getString(R.string.an_issue_thanks),
                data)
        } else {
            AnalyticsTracker.trackScreenView(
                getString(R.string.an_shop),
                getString(R.string.an_subs_thanks),
                data)
        }
    }

    /**
     * For example, a single purchase of 1 issue takes the first branch; a single purchase of 3
     * issues, or any non-single purchase, is reported as a subscription.
     */
    private fun trackPurchase() = when {
        getOrderResultView().isSinglePurchase && getOrderResultView().numberOfIssues <= 1 -> {
            val type = getString(R.string.an_param_item_type_single_issue)
            presenter.trackSingleIssuePurchase(type)
            // The single-issue event sends the issue id, which the subscription event below
            // replaces with the issue count.
            presenter.trackBuyEventYusp(getOrderResultView().publicationId,
                getOrderResultView().issueId,
                getOrderResultView().orderAmount,
                getOrderResultView().currencyCode)
        }
        else -> {
            val type = getString(R.string.an_param_item_type_subscription)
            presenter.trackSubscriptionPurchase(
                itemType = type,
                campaignCode = getAppliedCampaignCode(),
                promoType = getPromoType())
            presenter.trackSubscribeEventYusp(getOrderResultView().publicationId,
                getOrderResultView().orderAmount,
                getOrderResultView().currencyCode,
                getOrderResultView().numberOfIssues)
        }
    }

    /**
     * Returns null when no promotion extra was passed, which the subscription and tracking code
     * treat as no promotion.
     */
    private fun getPromoType() = intent.extras?.getParcelable<PromotionType>("EXTRA_ORDER_PROMO_TYPE")

    private fun trackClickOpenIssue() {
        AnalyticsTracker.trackEvent(
            getString(R.string.an_action_click_thank_you_open_issue),
            trackingThankYouButtonsParams())
    }

    private fun trackBackToShop() {
        AnalyticsTracker.trackEvent(
            getString(R.string.an_action_click_thank_you_go_to_shop),
            trackingThankYouButtonsParams())
    }

    private fun trackingThankYouButtonsParams(): MutableMap<String, String> {
        // A fresh map per click, with the same issue and publication ids as the screen event.
        val data: MutableMap<String, String> = HashMap()
        data[getString(R.string.an_param_issue_id)] = getOrderResultView().issueId.toString()
        data[getString(R.string.an_param_publication_id)] =
            getOrderResultView().publicationId.toString()
        return data
    }

    override fun showForbiddenDownloadError(
        exception: Throwable,
        messageRes: Int?,
        titleRes: Int?,
    ) {
        // If either resource id is null, no new dialog is built; the previous one is shown again,
        // or nothing if none exists yet.
        if (messageRes != null && titleRes != null)
            forbiddenDownloadDialog = ForbiddenDownloadDialog.newInstance(messageRes, titleRes)
        forbiddenDownloadDialog?.show(supportFragmentManager, ForbiddenDownloadDialog.TAG)
    }

    // This method is used by Event Bus to show error when can't open Reader
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDowloadErrorEvent(downloadErrorEvent: DownloadErrorEvent) {
        // POSTING delivers on the thread that posted the event, so the presenter is called on that
        // thread.
        presenter.onReaderOpenError(downloadErrorEvent.publicationId,
            downloadErrorEvent.issueId,
            downloadErrorEvent.exception)
    }

    private fun getAppliedCampaignCode(): String? {
        // Returns null when no campaign code was passed, and that null goes on to subscription
        // tracking.
        return intent.extras?.getString("EXTRA_APPLIED_CAMPAIGN_CODE", null)
    }
}
