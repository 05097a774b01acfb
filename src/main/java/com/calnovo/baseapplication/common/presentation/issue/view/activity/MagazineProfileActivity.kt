/*
 * Shows the profile screen of one magazine issue. It reads an IssueView extra, or only a
 * publication id, from the intent, asks the injected presenter for the issue detail, and draws
 * what the presenter sends back through the MagazineProfileView callbacks. Ghost-mode placeholders
 * with a shimmer appear in onCreate and are removed as each part arrives. Purchase and
 * subscription states come in through render(IssueStatus), which fills the button area, picks
 * which button is primary and, on landscape tablets, moves the single-issue button. Results from
 * other screens set one-shot flags that isRecreatingView reads once, and the purchase mode is kept
 * across recreation through the saved-instance Bundle.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.audiencemedia.app2189.R
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseRecyclerItem
import app.activity.base.BaseActivity
import com.calnovo.baseapplication.common.presentation.common.view.dialogs.ReadLatestIssueDialog
import com.calnovo.baseapplication.common.presentation.common.view.dialogs.ReadLatestIssueDialogListener
import com.calnovo.baseapplication.common.presentation.common.view.recycler.StatefulView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueDialogListener
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueErrorType
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus
import com.calnovo.baseapplication.common.presentation.issue.view.custom.MultisubscriptionDialog
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialogFragment
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionWarningDialogListener
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.common.presentation.view.CalnovoToolbar
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import app.core.base.common.presentation.shared.di.component.ActivityComponent
import app.core.base.common.presentation.shared.di.module.AppModule
import app.core.base.common.presentation.issue.presenter.BillingListener
import app.issue.contract.MagazineProfileView
import app.issue.presenter.MagazineProfilePresenter
import app.presentation.model.IssueDetailView
import app.core.base.common.presentation.issue.model.IssueView
import app.core.base.common.presentation.shared.util.CategoryIcons
import app.core.base.common.presentation.shared.util.PriceFormatter
import app.core.billing.di.GiapActivityModule
import app.entitlements.validation.subscription.SubscriptionValidationState
import app.core.base.databinding.ActivityMagazineProfileBinding
import app.platform.shared.ui.dialogs.DialogUtils
import app.core.common.presentation.extensions.ImageLoader
import app.resources.util.StringUtils2
import app.core.ui.ktx.extensions.ViewExtensions
import app.analytics.AnalyticsTracker
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's view and as the listener for billing, TOC item clicks, several dialogs
 * and the toolbar share and follow icons. Most callbacks pass straight on to the presenter; the
 * rest change views or the activity result.
 */
class MagazineProfileActivity : BaseActivity(), MagazineProfileView, BillingListener,
  StatefulView.OnClickItemListener,
  IssueDialogListener,
  ReadLatestIssueDialogListener,
  ForbiddenDownloadDialog.ForbiddenDownloadDialogListener,
  FreePurchaseDialogFragment.FreePurchaseDialogListener,
  CalnovoToolbar.OnShareIconListener,
  CalnovoToolbar.OnFollowPublicationListener {

  /**
   * Set by initializeInjector. onCreate injects before its first presenter call, so nothing that
   * reads this may run earlier.
   */
  @Inject public override lateinit var presenter: MagazineProfilePresenter

  /**
   * Kept so that a DownloadProgressEvent can dismiss the dialog later. onDialogClosed sets it back
   * to null.
   */
  private var forbiddenErrorDialog: ForbiddenDownloadDialog? = null

  /**
   * Inflated in onCreate. Every view method reads through it, so none of them may be called before
   * setContentView in onCreate.
   */
  lateinit var magazineProfileActivity: ActivityMagazineProfileBinding
  /**
   * Read from the intent on first use and then cached. It is null when the extra is absent and is
   * passed to the presenter unchanged.
   */
  private val campaignCode: String? by lazy { intent?.getStringExtra("EXTRA_CAMPAIGN_CODE") }

  /**
   * Created only while null. Later calls show the same instance, which still holds the arguments
   * of the first creation. onActivityResult also forwards results to it.
   */
  private var multisubscriptionDialog: MultisubscriptionDialog? = null
  /**
   * One-shot flag. onActivityResult sets it for request codes 1007 and 1010 with RESULT_OK, and
   * isComingFromPurchase clears it on the next read.
   */
  private var comesFromPurchase = false
  /**
   * One-shot flag. It is set for request codes 1001 and 1006 with RESULT_OK and cleared by
   * isComingFromAuthentication when read.
   */
  private var comesFromAuthentication = false

  /**
   * The extra is parsed again on each access and is not cached. It is null when the screen was
   * opened with only a publication id, so every caller either falls back to 0 or skips its work.
   */
  val issueViewFromIntent: IssueView? get() = intent.getParcelableExtra("EXTRA_ISSUE_VIEW")

  override val signInTitle: String get() = getString(R.string.sign_in_button)

  override val sourceScreen: String
    get() = getString(com.calnovo.sdk.R.string.zsdk_an_value_sourcescreen_issue_profile)

  /**
   * The checks run in order and stop at the first true one. If a dialog is attached, the two flags
   * are not read and so stay set. Otherwise, reading this clears any flag that was true: after a
   * purchase result, the first read gives true and the second gives false.
   */
  override val isRecreatingView: Boolean
    get() = isComingFromDialog() || isComingFromPurchase() || isComingFromAuthentication()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The shared-element enter transition waits for the cover image. Both callbacks of the Glide
    // listener in setCoverImage resume it, on success and on failure.
    postponeEnterTransition()
    // Injection has to come first, because binding setup is followed at once by presenter calls.
    initializeInjector()
    magazineProfileActivity = ActivityMagazineProfileBinding.inflate(layoutInflater)
    setContentView(magazineProfileActivity.root)
    // Registers for DownloadProgressEvent so that onDownloadProgressEventCompleted receives events
    // on the main thread. onStop removes the registration.
    subscribeToSDKEvents()
    presenter.initializePresenter()
    setInitialData()
    showInfoGhostMode()
    trackScreen()
    // Restores the mode that onSaveInstanceState wrote. It is null on first launch or when the
    // stored value is not a PurchaseMode. It is assigned before getIssueDetail starts the detail
    // request.
    presenter.purchaseMode = savedInstanceState?.get(MagazineProfileActivity.PURCHASE_MODE) as? PurchaseMode
    getIssueDetail()
  }

  override fun onPurchaseCompleted() {
    presenter.refreshMagazineStatus()
  }

  override fun onFollowPublicationClicked() {
    presenter.onClickFollowPublicationButton()
  }

  /**
   * Two paths. With an IssueView extra, the request names both the publication and the issue.
   * Without one, it uses the publication-id extra, or -1 when that is missing, and no issue id.
   * The retry actions on the error snackbars call this again.
   */
  override fun getIssueDetail() {
    issueViewFromIntent?.run {
      presenter.getIssueDetail(publicationId, issueId, campaignCode)
    } ?: run {
      val publicationId = intent.getIntExtra("EXTRA_PUBLICATION_IDENTIFIER", -1)
      presenter.getIssueDetail(publicationId, campaignCode = campaignCode)
    }
  }

  /**
   * False when the extra is missing.
   */
  override val openReaderFromIntent: Boolean get() {
    return intent.getBooleanExtra("EXTRA_OPEN_READER", false)
  }

  fun initializeInjector() {
    ActivityComponent.builder()
        .applicationComponent(applicationComponent)
        .activityModule(activityModule)
        .giapActivityModule(GiapActivityModule(this))
        .issueModule(AppModule(this))
        .build()
        .inject(this)
  }

  /**
   * The isRegistered guard stops a second registration, which EventBus would reject with an
   * exception.
   */
  fun subscribeToSDKEvents() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  /**
   * Unregisters only when registered, so calling this twice does no harm.
   */
  fun unsubscribeToSDKEvents() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
  }

  private fun showLoading(cancelable: Boolean) {
    DialogUtils.showLoading(this, cancelable)
  }

  private fun hideLoading() {
    DialogUtils.hideLoading(this);
  }

  override fun hideTocListGhostModeView() {
    ViewExtensions.gone(magazineProfileActivity.tocListGhostMode.tocGhostModeId)
  }

  /**
   * A public wrapper around the private hideMagazineButtonsGhostMode.
   */
  fun hideButtonsGhostMode() = hideMagazineButtonsGhostMode()

  override fun hideRecommendationsListGhostModeView() {
    ViewExtensions.gone(magazineProfileActivity.recommendationsListGhostMode.storefrontTopSellersGhostModeId)
  }

  fun showRecommendationsListGhostModeView() {
    ViewExtensions.show(magazineProfileActivity.recommendationsListGhostMode.storefrontTopSellersGhostModeId)
  }

  override fun hideIssuesListGhostModeView() {
    ViewExtensions.gone(magazineProfileActivity.issuesListGhostMode.storefrontTopSellersGhostModeId)
  }

  override fun followPublicationStatus(status: Boolean) {
    magazineProfileActivity.magazineProfileToolbar.setUserFollowingPublication(status)
  }

  /**
   * The toolbar is always marked as following first. Then the icon is chosen from isFollowing:
   * filled when true, empty when false. If the toolbar has no follow button, findViewById gives
   * null and the icon stays as it was. invalidateOptionsMenu makes the options menu rebuild.
   */
  override fun showFollowPublication(isFollowing: Boolean) {
    followPublicationStatus(true)
    if (isFollowing) {
      magazineProfileActivity.magazineProfileToolbar.findViewById<ImageButton>(com.calnovo.sdk.R.id.toolbar_action_follow_publication)?.setImageResource(com.calnovo.sdk.R.drawable.ic_follow_publication_filled)
    } else {
      magazineProfileActivity.magazineProfileToolbar.findViewById<ImageButton>(com.calnovo.sdk.R.id.toolbar_action_follow_publication)?.setImageResource(com.calnovo.sdk.R.drawable.ic_follow_publication_empty)
    }
    invalidateOptionsMenu()
  }

  /**
   * Fills the issue info block. The preview-size cover loads only when the image view is still
   * empty, for example when there was no IssueView extra. setCoverImage then always loads the full
   * cover on top of it.
   */
  override fun showIssueData(issueDetailView: IssueDetailView) {
    if (magazineProfileActivity.issueImage.drawable == null) {
      ImageLoader.load(magazineProfileActivity.issueImage, StringUtils2.toPreviewUrl(issueDetailView.coverImage))
    }

    setCoverImage(issueDetailView?.coverImage, issueDetailView?.publicationName)

    // The title is set only if a view with that id exists inside the toolbar.
    magazineProfileActivity.magazineProfileToolbar.findViewById<TextView>(R.id.toolbar_title)?.let {
      it.text = issueDetailView?.publicationName
    }

    // The publication-name view is read with a safe call, and its text is set only on tablets.
    if (UIUtilsSDK.isTablet(this)) {
      magazineProfileActivity.issuePublicationName?.text = issueDetailView?.publicationName
    }

    magazineProfileActivity.issueName.text = issueDetailView?.issueName

    // Only the first category is used. Its icon is shown only when CategoryIcons has an icon for
    // its id; the category name is shown either way. With no categories, both the icon and the
    // name are hidden.
    if (!issueDetailView?.categories.isNullOrEmpty()) {
      val categoryEntity = issueDetailView?.categories?.get(0)
      val categoryIconRes = CategoryIcons.getCategoryIcon(categoryEntity?.id)
      if (categoryIconRes != null) {
        magazineProfileActivity.issueCategoryIcon.setImageResource(categoryIconRes)
        ViewExtensions.show(magazineProfileActivity.issueCategoryIcon)
      } else {
        ViewExtensions.gone(magazineProfileActivity.issueCategoryIcon)
      }
      magazineProfileActivity.issueCategory.text = categoryEntity?.name
      ViewExtensions.show(magazineProfileActivity.issueCategory)

      magazineProfileActivity.issueCategoryContainer.setOnClickListener(
          CategoryClickListener(issueDetailView, categoryEntity, this))
    } else {
      ViewExtensions.gone(magazineProfileActivity.issueCategoryIcon)
      ViewExtensions.gone(magazineProfileActivity.issueCategory)
    }

    // The description is written only while the view is empty. A later showIssueData call
    // therefore keeps the current text and does not add another layout listener through
    // makeTextViewResizable.
    val currentDescription = magazineProfileActivity.issueDescription.text
    if(currentDescription.isNullOrEmpty()) {
      magazineProfileActivity.issueDescription.text = issueDetailView?.issueDescription
      makeTextViewResizable(magazineProfileActivity.issueDescription,
          resources.getInteger(R.integer.max_lines_description))
    }
    // The info placeholder becomes invisible here, after the real fields are filled.
    hideMagazineInfoGhostMode();
  }

  /**
   * Any existing instance with the same tag is dismissed first, so two free-purchase dialogs are
   * not stacked.
   */
  override fun showFreePurchaseDialog(issueDetailView: IssueDetailView) {
    shouldRemovePrevFragmentInstance(FreePurchaseDialogFragment.TAG)

    FreePurchaseDialogFragment.newInstance(issueDetailView).show(supportFragmentManager,
        FreePurchaseDialogFragment.TAG)
  }

  private fun showError(error: String) {
    DialogUtils.showSnackbar(this, error, Snackbar.LENGTH_LONG,
        resources.getInteger(R.integer.snackbar_max_lines))?.show()
  }

  /**
   * Long by default. Its Retry action runs the whole detail request again through getIssueDetail.
   */
  private fun showUnexpectedError(duration: Int = Snackbar.LENGTH_LONG) {
    val error = getString(R.string.unexpected_error)
    DialogUtils.showSnackbar(this, error, duration,
        resources.getInteger(R.integer.snackbar_max_lines))?.run {
      setAction(getString(R.string.retry), View.OnClickListener { getIssueDetail() })
      show()
    }
  }

  override fun onUnexpectedError() {
    showUnexpectedError(Snackbar.LENGTH_SHORT)
  }

  /**
   * Uses an indefinite duration, so the snackbar stays until the user taps Retry or it is
   * replaced.
   */
  override fun showMagazineSubscriptionError() {
    val error = getString(R.string.unexpected_error)
    DialogUtils.showSnackbar(this, error, Snackbar.LENGTH_INDEFINITE,
        resources.getInteger(R.integer.snackbar_max_lines))?.run {
      setAction(getString(R.string.retry), View.OnClickListener { getIssueDetail() })
    }?.show()
  }

  private fun showGoogleInAppError() {
    // Skips the dialog while the activity is finishing, since a dialog cannot be shown on a window
    // that is going away.
    if(!isFinishing) {
      AlertDialog.Builder(this).apply {
        setTitle(R.string.error_google_iap_title)
        setMessage(R.string.error_google_iap_description)
        setPositiveButton(android.R.string.ok, null)
      }.create().show()
    }
  }

  private fun showBillingUnavailableError() {
    val error = getString(R.string.google_iap_error_billing_unavailable)
    showError(error)
  }

  private fun showItemAlreadyOwnedError() {
    val error = getString(R.string.google_iap_error_item_already_owned)
    showError(error)
  }

  private fun showItemUnavailableError() {
    val error = getString(R.string.google_iap_error_item_unavailable)
    showError(error)
  }

  /**
   * Keeps a reference to the new dialog so that onDownloadProgressEventCompleted can dismiss it.
   */
  private fun showForbiddenDownloadError(publicationId: Int, issueId: Int) {
    forbiddenErrorDialog = ForbiddenDownloadDialog.newInstance(publicationId, issueId)
    forbiddenErrorDialog?.show(supportFragmentManager, ForbiddenDownloadDialog.TAG)
  }

  override fun onDialogClosed() {
    forbiddenErrorDialog = null
  }

  /**
   * Runs on the main thread for every DownloadProgressEvent posted, whatever the event's fields
   * hold. It dismisses the forbidden-download dialog only while that dialog is attached.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onDownloadProgressEventCompleted(event: DownloadProgressEvent) {
    if (forbiddenErrorDialog?.isAdded == true) {
      forbiddenErrorDialog?.dismiss()
    }
  }

  /**
   * Renames and retypes the given list itself before handing it to the recycler, and shows at most
   * TOC_LIST_ROWS (5) rows. "View all" opens the full TOC for the ids passed in. Item clicks go to
   * this activity's onClickRecyclerItem, which expects TocStoryEntity items.
   */
  override fun showTocList(issueTocInformationList: CalnovoBaseList, issueId: Int,
                           publicationId: Int) {
    magazineProfileActivity.tocList.title = getString(R.string.in_this_issue_title)
    issueTocInformationList?.name = getString(R.string.in_this_issue_title)
    issueTocInformationList?.type = TOC_TYPE

    magazineProfileActivity.tocList.updateDataset(issueTocInformationList, TOC_LIST_ROWS)
    ViewExtensions.show(magazineProfileActivity.tocList)
    magazineProfileActivity.tocList.setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener{
      override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        presenter.openTocList(issueId, publicationId)
      }
    })
    magazineProfileActivity.tocList.setOnItemClickListener(this)
  }

  /**
   * Shows up to RECOMMENDED_ROWS (4) rows. "View all" uses the publication id from the IssueView
   * extra, or 0 when the screen was opened by publication id alone. Each clicked item is cast to
   * IssueView before it goes to the presenter.
   */
  override fun showRecommendedIssues(recommendations: CalnovoBaseList) {
    magazineProfileActivity.recommendedIssuesRecyclerview.title = getString(R.string.issue_profile_recommended_issues)
    recommendations?.name = getString(R.string.issue_profile_recommended_issues)
    recommendations?.type = RECOMMENDED_TYPE

    magazineProfileActivity.recommendedIssuesRecyclerview.updateDataset(recommendations, RECOMMENDED_ROWS)
    ViewExtensions.show(magazineProfileActivity.recommendedIssuesRecyclerview)
    magazineProfileActivity.recommendedIssuesRecyclerview.setOnViewAllClickedListener(
        object : BaseTitledRecyclerView.OnViewAllClickedListener {
          override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
            presenter.openRecommendationsList(getString(
                R.string.issue_profile_recommended_issues), issueViewFromIntent?.publicationId ?: 0)
          }
        })
    magazineProfileActivity.recommendedIssuesRecyclerview.setOnItemClickListener(
        object : StatefulView.OnClickItemListener {
          override fun onClickRecyclerItem(view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String,
                                           position: Int, type: String, title: String) {
            presenter.openIssueDetail(calnovoBaseRecyclerItem as IssueView, view, getString(R.string.an_screen_issue_profile), position, type)
          }
        })
  }

  /**
   * Typed "issue" and sized with ISSUES_LIST_ROWS. "View all" and item clicks work as in the
   * recent-issues list, with ids from the intent and 0 as the fallback.
   */
  override fun showSpecialIssuesList(specialIssueList: CalnovoBaseList) {
    magazineProfileActivity.specialIssuesRecyclerview.title =
        getString(R.string.special_issues_text)
    specialIssueList?.name = getString(R.string.special_issues_text)
    specialIssueList?.type = "issue"

    magazineProfileActivity.specialIssuesRecyclerview.updateDataset(specialIssueList,
        ISSUES_LIST_ROWS)
    ViewExtensions.show(magazineProfileActivity.specialIssuesRecyclerview)

    magazineProfileActivity.specialIssuesRecyclerview.setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener{
      override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        presenter.openPublicationIssueList(issueViewFromIntent?.publicationId ?: 0, issueViewFromIntent?.issueId ?: 0)
      }

    })
    magazineProfileActivity.specialIssuesRecyclerview.setOnItemClickListener(object : StatefulView.OnClickItemListener{
      override fun onClickRecyclerItem(view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String, position: Int, type: String, title: String) {
        presenter.openIssueDetail(calnovoBaseRecyclerItem as IssueView, view, getString(R.string.an_screen_issue_profile), position, type)
      }
    })
  }

  /**
   * Same setup as the special issues list, but with its own title and recycler.
   */
  override fun showRecentIssuesList(recentIssueList: CalnovoBaseList) {
    magazineProfileActivity.recentIssuesRecyclerview.title = getString(R.string.recent_issues_text)
    recentIssueList?.name = getString(R.string.recent_issues_text)
    recentIssueList?.type = "issue"

    magazineProfileActivity.recentIssuesRecyclerview.updateDataset(recentIssueList, ISSUES_LIST_ROWS)
    ViewExtensions.show(magazineProfileActivity.recentIssuesRecyclerview)

    magazineProfileActivity.recentIssuesRecyclerview.setOnViewAllClickedListener(object : BaseTitledRecyclerView.OnViewAllClickedListener{
      override fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        presenter.openPublicationIssueList(issueViewFromIntent?.publicationId ?: 0, issueViewFromIntent?.issueId ?: 0)
      }

    })
    magazineProfileActivity.recentIssuesRecyclerview.setOnItemClickListener(object : StatefulView.OnClickItemListener{
      override fun onClickRecyclerItem(view: View, calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem, listCode: String, position: Int, type: String, title: String) {
        presenter.openIssueDetail(calnovoBaseRecyclerItem as IssueView, view, getString(R.string.an_screen_issue_profile), position, type)
      }
    })
  }

  /**
   * Once shown here, the promo box is not hidden anywhere else in this activity.
   */
  override fun showPromoBox(promoText: String) {
    ViewExtensions.show(magazineProfileActivity.promoBoxContainer)
    magazineProfileActivity.promoText.text = promoText
  }

  override fun openReadLatestIssueDialog(issueDetailView: IssueDetailView) {
    ReadLatestIssueDialog.newInstance(
        issueDetailView)
        .show(
            supportFragmentManager, ReadLatestIssueDialog.TAG)
  }

  /**
   * Confirms the add-to-library action with a toast and sets RESULT_OK for the caller.
   */
  override fun confirmMagazineCheckout() {
    Toast.makeText(this@MagazineProfileActivity, R.string.add_library_success, Toast.LENGTH_SHORT)
        .show()
    setResult(Activity.RESULT_OK)
  }

  /**
   * Calls the presenter's onDestroy and then cancelDownload, in that order.
   */
  override fun onDialogCancelIssueSuccess() {
    presenter.onDestroy()
    presenter.cancelDownload()
  }

  /**
   * Long duration with a Retry action that runs getIssueDetail again.
   */
  override fun onNetworkError() {
    val error = getString(R.string.network_error)
    DialogUtils.showSnackbar(this, error, Snackbar.LENGTH_LONG,
        resources.getInteger(R.integer.snackbar_max_lines))?.run {
      setAction(getString(R.string.retry), View.OnClickListener { getIssueDetail() })
    }?.show()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Written under PURCHASE_MODE and read back as PurchaseMode in onCreate.
    outState.putSerializable(MagazineProfileActivity.PURCHASE_MODE, presenter.purchaseMode)
  }

  /**
   * Shows the dialog only when it is not already added, since adding the same fragment twice makes
   * the FragmentManager throw.
   */
  override fun showMagazineSubscriptionOptions(issueDetailView: IssueDetailView,
                                               subscriptionState: SubscriptionValidationState,
                                               campaignCode: String?) {
    if (multisubscriptionDialog == null) {
      multisubscriptionDialog = MultisubscriptionDialog.newInstance(issueDetailView,
          issueDetailView.publicationId, subscriptionState, campaignCode)
    }
    multisubscriptionDialog?.let {
      if (!it.isAdded) {
        it.show(supportFragmentManager, MultisubscriptionDialog.TAG)
      }
    }
  }

  /**
   * The tapped Subscribe button runs onDialogDismissAction, if given. Cancel gets no listener
   * here, so it triggers no action.
   */
  override fun showMagazineSubscriptionWarningDialog(publicationName: String,
                                                     latestCoverImage: String,
                                                     onDialogDismissAction: (() -> Unit)?) {
    shouldRemovePrevFragmentInstance(SubscriptionWarningDialogFragment.TAG)

    val message = getString(R.string.subscriptions_warning_not_latest_issue,
        publicationName)
    val description = getString(R.string.subscription_doesnt_include_back_issues)
    val positiveMessage = getString(R.string.subscribe_button)
    val negativeMessage = getString(R.string.cancel)

    val subscriptionWarningDialog = SubscriptionWarningDialogFragment.newInstance(latestCoverImage,
        R.layout.dialog_add_issue, description, message, positiveMessage,
        negativeMessage).apply {
      subscriptionWarningDialogListener = object: SubscriptionWarningDialogListener {
        override fun onClickSubscribeButton() {
          onDialogDismissAction?.invoke()
        }
      }
      show(supportFragmentManager, SubscriptionWarningDialogFragment.TAG)
    }
  }

  private fun showFollowPublicationError() {
    val error = getString(R.string.generic_error_title)
    DialogUtils.showSnackbar(this, error, Snackbar.LENGTH_LONG,
        resources.getInteger(R.integer.snackbar_max_lines))?.show()
  }

  fun showDownloadError(e: Exception) {
    Log.e(LogTags.TAG, "Error downloading issue", e)
    Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
  }

  /**
   * Every result goes to the multisubscription dialog and turns the presenter's purchase listeners
   * back on, whatever its code or outcome. Only RESULT_OK goes on: request codes 1001/1006 set the
   * authentication flag and 1007/1010 the purchase flag, and these and 1011 report RESULT_OK
   * upward. Any OK result then shows a loading dialog that cannot be cancelled and refreshes the
   * magazine status.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    multisubscriptionDialog?.onActivityResult(requestCode, resultCode, data)
    presenter.enablePurchaseListeners()
    if (resultCode == Activity.RESULT_OK) {
      when(requestCode) {
        1001, 1006 -> {
          comesFromAuthentication = true
          setResult(Activity.RESULT_OK)
        }
        1007, 1010 -> {
          comesFromPurchase = true
          setResult(Activity.RESULT_OK)
        }
        1011 -> setResult(Activity.RESULT_OK)
      }
      showLoading(false)
      presenter.refreshMagazineStatus()
    }
  }

  /**
   * Maps each presenter state to a view action. Loading and Hidden control the loading dialog,
   * Purchase and Subscription fill the buttons, and Error picks a message by its type.
   */
  override fun render(issueState: IssueStatus) {
    when (issueState) {
      is IssueStatus.Loading -> showLoading(issueState.cancelable)

      is IssueStatus.Hidden -> hideLoading()

      is IssueStatus.Purchase -> issueState.run { setSingleIssue(issueState) }

      is IssueStatus.Subscription -> issueState.run { setSubscription(issueState) }

      is IssueStatus.Error -> {
        when (issueState.errorType) {
          IssueErrorType.GenericError -> onUnexpectedError()
          IssueErrorType.NetworkError -> onNetworkError()
          IssueErrorType.BillingError -> showGoogleInAppError()
          IssueErrorType.PurchaseError -> showMagazineSubscriptionError()
          IssueErrorType.BillingUnavailable -> showBillingUnavailableError()
          IssueErrorType.BillingAlreadyOwned -> showItemAlreadyOwnedError()
          IssueErrorType.BillingItemUnavailable -> showItemUnavailableError()
          IssueErrorType.Checkout -> onCheckoutError()
          // Missing publication or issue ids are passed as 0.
          IssueErrorType.MobileDataNotAllowed -> issueState.run {
            showForbiddenDownloadError(publicationId ?: 0, issueId ?: 0)
          }
          IssueErrorType.Follow -> showFollowPublicationError()
        }
      }
    }
  }

  override fun onFreePurchasePositiveButtonClicked() {
    presenter.makeFreePurchase()
  }

  /**
   * Only the TOC list uses this listener, because the other lists set their own. The cast fails
   * with ClassCastException for any item that is not a TocStoryEntity. Without an IssueView extra,
   * nothing opens.
   */
  override fun onClickRecyclerItem(
      view: View,
      calnovoBaseRecyclerItem: CalnovoBaseRecyclerItem,
      listCode: String,
      pos: Int,
      type: String,
      title: String) {
    val tocItem = calnovoBaseRecyclerItem as TocStoryEntity
    issueViewFromIntent?.run {
      presenter.openTocStory(pos, issueId, issueName.orEmpty(), publicationId, tocItem.id)
    }
  }

  override fun onStop() {
    // Unregisters from EventBus before calling super.onStop.
    unsubscribeToSDKEvents()
    super.onStop()
  }

  override fun onShareClicked() {
    presenter.onClickShareButton()
  }

  /**
   * Fills the toolbar and cover from the IssueView extra before the detail arrives. When the extra
   * is missing, this does nothing, so the toolbar setup and the More button listener are also
   * skipped.
   */
  private fun setInitialData() {
    issueViewFromIntent?.run {
      setupToolbar(publicationName)
      setCoverImage(coverImage, publicationName)
      magazineProfileActivity.moreButton.setOnClickListener(
          MoreButtonListener(this, this@MagazineProfileActivity))
    }
  }

  /**
   * Loads the cover from the normalized URL with rounded corners. Both callbacks resume the
   * postponed transition and return false, so Glide still gives the image or the error to the
   * target as usual. The click listener is set even when coverImage is null, and then it passes an
   * empty string.
   */
  private fun setCoverImage(coverImage: String?, publicationName: String?) {
    coverImage?.run {
      val cornerRadiusOffset = resources.getDimensionPixelOffset(R.dimen.rounded_image_corner)
      val cornerTransform = RoundedCorners(cornerRadiusOffset)
      ImageLoader.loadWithListener(magazineProfileActivity.issueImage,
          StringUtils2.normalizeUrl(this), object : RequestListener<Drawable?> {
        override fun onLoadFailed(e: GlideException?, model: Any?,
                                  target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
          startPostponedEnterTransition()
          return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?,
                                     target: Target<Drawable?>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
          startPostponedEnterTransition()
          return false
        }
      }, cornerTransform)
    }
    magazineProfileActivity.issueImage.setOnClickListener {
      presenter.openIssueCover(it, publicationName ?: "", coverImage ?: "") }
  }

  /**
   * Draws the single-issue state. With no title, the button and its price are hidden, and the
   * button order and layout are not recomputed.
   */
  private fun setSingleIssue(singleIssue: IssueStatus.Purchase) {
    singleIssue.run {
      title?.let {
        magazineProfileActivity.buttonsView.singleIssueButton.run {
          ViewExtensions.show(this)
          magazineProfileActivity.buttonsView.singleIssueButton.text = it
          // The title is compared with the localized add-to-library text. On a match, the
          // subscription views are hidden and readAycrButton is shown; its click calls the
          // presenter with true. In that case reorderButtonsPriority sees readAycrButton visible
          // and makes the single-issue button secondary.
          if (it == getString(R.string.add_library_button)) {
            hideSubscriptionView()
            ViewExtensions.show(magazineProfileActivity.buttonsView.readAycrButton)
            magazineProfileActivity.buttonsView.readAycrButton.setOnClickListener {
              presenter.onClickSingleIssueButton(true)
            }
          } else {
            ViewExtensions.gone(magazineProfileActivity.buttonsView.readAycrButton)
          }

          magazineProfileActivity.buttonsView.singleIssueButton.setOnClickListener(
              SingleIssueClickListener(it, this@MagazineProfileActivity, singleIssue))
          // The price shows only when priceText is set and isFree is not true; a null isFree
          // counts as not free. For example, priceText "2.99" with isFree null shows the price,
          // and isFree true hides it.
          if ((priceText != null) && isFree != true) {
            ViewExtensions.show(magazineProfileActivity.buttonsView.issuePriceContainer)
            magazineProfileActivity.buttonsView.singleIssuePrice.run {
              ViewExtensions.show(this)
              magazineProfileActivity.buttonsView.singleIssuePrice.text = priceText
            }
          } else {
            ViewExtensions.gone(magazineProfileActivity.buttonsView.singleIssuePrice)
          }
          if (hasVat == true) {
            magazineProfileActivity.buttonsView.singleIssueVat.apply {
              text = resources.getString(R.string.product_vat)
              ViewExtensions.show(magazineProfileActivity.buttonsView.singleIssueVat)
            }
          } else {
            ViewExtensions.gone(magazineProfileActivity.buttonsView.singleIssueVat)
          }
          magazineProfileActivity.buttonsView.issuePriceContainer.invalidate()
          magazineProfileActivity.buttonsView.singleIssueButton.invalidate()
          hideMagazineButtonsGhostMode()
        }
        reorderButtonsPriority()
        redrawSingleIssueButton()
      } ?: run {
        ViewExtensions.gone(magazineProfileActivity.buttonsView.issuePriceContainer)
        ViewExtensions.gone(magazineProfileActivity.buttonsView.singleIssueButton)
      }
    }
  }

  /**
   * Draws the subscription state. The offer layout is used whenever hasOffer is non-null, whatever
   * its value. Only a null hasOffer leads to the layout without an offer.
   */
  private fun setSubscription(subscription: IssueStatus.Subscription) {
    subscription.run {
      title?.let {
        magazineProfileActivity.buttonsView.subscribeButton.run {
          text = it
          ViewExtensions.show(this)
          setOnClickListener {
            presenter.onClickSubscriptionButton(campaignCode)
          }
        }

        hasOffer?.run {
          handleSubscriptionWithOffer(priceLabel, description, offerPrice, price)
        } ?: run {
          handleSubscriptionWithoutOffer(price, credits, hasVat, originalPrice)
        }
        // The disclaimer appears when present. This method never hides it again, so a disclaimer
        // stays visible after a later state that has none.
        disclaimer?.run {
          magazineProfileActivity.buttonsView.disclaimerText.text = this
          ViewExtensions.show(magazineProfileActivity.buttonsView.disclaimerText)
        }
        magazineProfileActivity.buttonsView.subscribeButton.invalidate()
        magazineProfileActivity.buttonsView.subscribePriceWithOffer.invalidate()
        magazineProfileActivity.buttonsView.freeTrialLabel.invalidate()
        magazineProfileActivity.buttonsView.subscribePriceContainer.invalidate()

        hideMagazineButtonsGhostMode()
        // Button priority and tablet layout are computed while the subscribe button is still
        // visible. Only after that does a visible readAycrButton hide the subscription views.
        reorderButtonsPriority()
        redrawSingleIssueButton()
        if (ViewExtensions.isVisible(magazineProfileActivity.buttonsView.readAycrButton)) {
          hideSubscriptionView()
        }
      } ?: run {
        // With no title, the subscription views are hidden, and then priority and layout are
        // recomputed for the single-issue button.
        hideSubscriptionView()
        reorderButtonsPriority()
        redrawSingleIssueButton()
      }
    }
  }

  private fun setupToolbar(publicationName: String?) {
    magazineProfileActivity.magazineProfileToolbar.run {
      attachToActivity(this@MagazineProfileActivity)
      setBackButtonVisible(true)
      setTitleVisible(true)
      // The share and follow buttons show depending on the presenter's flags, so the presenter
      // must be injected before this runs. Following starts as false until followPublicationStatus
      // is called.
      setShareButtonVisible(presenter.hasShareOption)
      setFollowPublicationButtonVisible(presenter.hasFollowPublication)
      setUserFollowingPublication(false)
      setToolbarTitle(publicationName)
      setNavigationOnClickListener { onBackPressed() }
      // On tablets the navigation icon is a close icon instead of the default back arrow.
      if (UIUtilsSDK.isTablet(this@MagazineProfileActivity)) {
        setNavigationIconResource(R.drawable.ic_close)
      }
      setOnShareIconListener(this@MagazineProfileActivity)
      setOnFollowPublicationListener(this@MagazineProfileActivity)
    }
  }

  /**
   * Starts the shimmer on both placeholders. They are hidden separately: the info placeholder when
   * issue data arrives, and the buttons placeholder when a purchase or subscription state is
   * drawn.
   */
  private fun showInfoGhostMode() {
    magazineProfileActivity.magazineInfoGhostMode.magazizeProfileInfoGhostModeId.startShimmerAnimation()
    ViewExtensions.show(magazineProfileActivity.magazineInfoGhostMode.magazizeProfileInfoGhostModeId)
    magazineProfileActivity.buttonsView.buttonsContainerGhostMode.issueButtonsViewGhostModeId.startShimmerAnimation()
    ViewExtensions.show(
        magazineProfileActivity.buttonsView.buttonsContainerGhostMode.issueButtonsViewGhostModeId)
  }

  /**
   * Set to invisible instead of gone, so the placeholder keeps its space in the layout.
   */
  private fun hideMagazineInfoGhostMode() {
    magazineProfileActivity.magazineInfoGhostMode.magazizeProfileInfoGhostModeId.stopShimmerAnimation()
    ViewExtensions.invisible(
        magazineProfileActivity.magazineInfoGhostMode.magazizeProfileInfoGhostModeId)
  }

  /**
   * The full text is stored in the view's tag on the first call only, so it survives the text
   * being shortened later. The layout listener receives that view, the line limit and the expand
   * label. The label is an ellipsis followed by the "more info" string, for example "... More
   * info".
   */
  private fun makeTextViewResizable(tv: TextView,
                                    maxLines: Int) {
    val expandText = "... ${getString(R.string.more_info_text)}"
    if (tv.tag == null) {
      tv.tag = tv.text
    }
    val vto = tv.viewTreeObserver
    vto.addOnGlobalLayoutListener(TextResizeListener(this, tv, maxLines, expandText))
  }

  override fun updateStorefront(resultCode: Int) {
    setResult(resultCode)
  }

  /**
   * True when a subscription warning dialog or a free-purchase dialog is found and added.
   */
  private fun isComingFromDialog(): Boolean {
    return areFragmentsAdded(SubscriptionWarningDialogFragment.TAG, FreePurchaseDialogFragment.TAG)
  }

  /**
   * Returns the flag and clears it. The block stores false first but returns the value it
   * captured, so a true flag gives true once, and takeIf then yields that value. A false flag
   * makes takeIf return null, which becomes false.
   */
  private fun isComingFromPurchase(): Boolean = comesFromPurchase.takeIf {
    comesFromPurchase = false; it } ?: false

  /**
   * Same one-shot read-and-clear as isComingFromPurchase, for the authentication flag.
   */
  private fun isComingFromAuthentication(): Boolean = comesFromAuthentication.takeIf {
    comesFromAuthentication = false; it } ?: false

  /**
   * True only while the lifecycle is at least RESUMED.
   */
  fun isForeground(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

  private fun hideMagazineButtonsGhostMode() {
    ViewExtensions.gone(
        magazineProfileActivity.buttonsView.buttonsContainerGhostMode.issueButtonsViewGhostModeId)
  }

  /**
   * The free-trial container is nullable in the binding, so it exists only in some layout variants
   * and is hidden only where it exists.
   */
  private fun hideSubscriptionView() {
    with(magazineProfileActivity.buttonsView) {
      ViewExtensions.gone(subscribeButton)
      subscribeFreeTrialPriceContainer?.run { ViewExtensions.gone(this) }
      ViewExtensions.gone(subscribePriceWithOffer)
      ViewExtensions.gone(freeTrialLabel)
      ViewExtensions.gone(subscribePriceContainer)
    }
  }

  // On landscape tablets, moves the single issue button to one half of the buttons row
  private fun redrawSingleIssueButton() {
    // First case: readAycrButton and the subscribe button are both gone. The single-issue button
    // is then pinned between the parent start and the guideline, and the method returns.
    if (DialogUtils.isTablet(this) && UIUtilsSDK.isLandscape(this)) {
      if (ViewExtensions.isGone(magazineProfileActivity.buttonsView.readAycrButton)
          && ViewExtensions.isGone(magazineProfileActivity.buttonsView.subscribeButton)) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(magazineProfileActivity.buttonsView.buttonsContainer)
        constraintSet.connect(R.id.single_issue_button, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraintSet.connect(R.id.single_issue_button, ConstraintSet.END, R.id.buttons_guideline,
            ConstraintSet.START, 0)
        constraintSet.applyTo(magazineProfileActivity.buttonsView.buttonsContainer)
        return
      }
    }
    // Second case: either of the other buttons is visible. The single-issue button then moves
    // between the guideline and the parent end. Views that are invisible but not gone match
    // neither case, and the constraints stay as they were.
    if (DialogUtils.isTablet(this) && UIUtilsSDK.isLandscape(this)) {
      if (ViewExtensions.isVisible(magazineProfileActivity.buttonsView.readAycrButton)
          || ViewExtensions.isVisible(magazineProfileActivity.buttonsView.subscribeButton)) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(magazineProfileActivity.buttonsView.buttonsContainer)
        constraintSet.connect(R.id.single_issue_button, ConstraintSet.START,
            R.id.buttons_guideline, ConstraintSet.START, 0)
        constraintSet.connect(R.id.single_issue_button, ConstraintSet.END,
            ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        constraintSet.applyTo(magazineProfileActivity.buttonsView.buttonsContainer)
      }
    }
  }

  private fun onCheckoutError() {
    showUnexpectedError(Snackbar.LENGTH_SHORT)
  }

  /**
   * With neither the subscribe button nor readAycrButton visible, the single-issue button becomes
   * primary. Otherwise the subscribe button is made primary and the single-issue button secondary,
   * even when only readAycrButton is visible.
   */
  private fun reorderButtonsPriority() {
    with(magazineProfileActivity.buttonsView) {
      if (!ViewExtensions.isVisible(subscribeButton) && !ViewExtensions.isVisible(readAycrButton)) {
        singleIssueButton.setButtonAsPrimary(applicationContext)
      } else {
        subscribeButton.setButtonAsPrimary(applicationContext)
        singleIssueButton.setButtonAsSecondary(applicationContext)
      }
    }
  }

  /**
   * Finds a fragment by tag, dismisses it if it is a DialogFragment, and then builds a transaction
   * that removes it.
   */
  private fun shouldRemovePrevFragmentInstance(fragmentTag: String) {
    supportFragmentManager.findFragmentByTag(fragmentTag)?.let {
      (it as? DialogFragment)?.dismiss()
      supportFragmentManager.beginTransaction().run {
        remove(it)
        addToBackStack(null)
      }
    }
  }

  /**
   * True if any tag names a fragment that is currently added. Tags with no fragment count as
   * false, and an empty tag list gives false.
   */
  private fun areFragmentsAdded(vararg tag: String) =
      tag.any {
        supportFragmentManager.findFragmentByTag(it)?.run {
          isAdded
        } ?: false
      }

  /**
   * The publication and issue ids are included only when the IssueView extra exists. The event
   * category and name come from string resources.
   */
  fun trackScreen(vararg params: String) {
    val extras = HashMap<String, String>()

    issueViewFromIntent?.run {
      extras.put(getString(R.string.an_param_publication_id), publicationId.toString())
      extras.put(getString(R.string.an_param_issue_id), issueId.toString())
    }

    AnalyticsTracker.track(getString(R.string.an_shop), getString(R.string.an_issue_profile),
        extras)
  }

  /**
   * Shows the free-trial container when it exists and hides the regular price container. Each text
   * is set first, and then its price is passed with the same view to PriceFormatter. The offer
   * label appears only when offerPeriod is non-null, and an empty string stands in for missing
   * prices.
   */
  private fun handleSubscriptionWithOffer(regularPeriod: String?, offerPeriod: String?,
                                          offerPrice: String?, regularPrice: String?) {
    with(magazineProfileActivity.buttonsView) {
      subscribeFreeTrialPriceContainer?.run { ViewExtensions.show(this) }
      ViewExtensions.gone(subscribePriceContainer)
      subscribePriceWithOffer.text = regularPeriod ?: ""
      PriceFormatter.setTextViewWithSubstringBold(subscribePriceWithOffer, regularPrice ?: "")
      ViewExtensions.show(subscribePriceWithOffer)
      offerPeriod?.let {
        freeTrialLabel.text = it
        PriceFormatter.setTextViewWithSubstringBold(freeTrialLabel, offerPrice ?: "")
        ViewExtensions.show(freeTrialLabel)
      }
    }
  }

  /**
   * Shows the regular price and first hides the other optional views. The issue count is shown
   * only when positive. For example, 12 gives "| " plus subscribe_description formatted with 12,
   * while 0, negative values or null leave it hidden.
   */
  private fun handleSubscriptionWithoutOffer(regularPrice: String?,
                                             issuesCount: Int?,
                                             hasVat: Boolean?,
                                             oldPrice: String?) {
    with(magazineProfileActivity.buttonsView) {
      ViewExtensions.show(subscribePriceContainer)
      subscribeFreeTrialPriceContainer?.run { ViewExtensions.gone(this) }
      ViewExtensions.gone(subscribePriceWithOffer)
      ViewExtensions.gone(freeTrialLabel)
      ViewExtensions.gone(subscribeDescription)
      ViewExtensions.show(subscribePrice)
      subscribePrice.text = regularPrice ?: ""

      issuesCount?.let {
        if (it > 0) {
          subscribeDescription.text = "| ${getString(R.string.subscribe_description, it)}"
          ViewExtensions.show(subscribeDescription)
        }
      }
      if (hasVat == true) {
        magazineProfileActivity.buttonsView.subscribeVat.text = resources.getString(
            R.string.product_vat)
        ViewExtensions.show(magazineProfileActivity.buttonsView.subscribeVat)
      } else {
        ViewExtensions.gone(magazineProfileActivity.buttonsView.subscribeVat)
      }
      // When an old price exists, it is shown struck through. OR-ing the strike-through flag keeps
      // the paint flags already set. The current price is then recolored with the critical color.
      // When oldPrice is null, these views are left unchanged.
      oldPrice?.let {
        subscribeOldPrice.run {
          text = it
          paintFlags = subscribeOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          ViewExtensions.show(subscribeOldPrice)
        }
        subscribePrice.setTextColor(ContextCompat.getColor(this@MagazineProfileActivity, com.calnovo.sdk.R.color.critical))
      }
    }
  }

  companion object {

    /**
     * Bundle key for saving and restoring the presenter's purchase mode.
     */
    private const val PURCHASE_MODE = "PURCHASE_MODE"
    /**
     * The row counts are passed to updateDataset for each list: the special and recent issue
     * lists, the recommendations and the TOC.
     */
    private const val ISSUES_LIST_ROWS = 0
    private const val RECOMMENDED_ROWS = 4
    private const val TOC_LIST_ROWS = 5
    private const val RECOMMENDED_TYPE = "recommendation"
    private const val TOC_TYPE = "toc_article"
  }
}
