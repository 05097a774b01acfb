package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.audiencemedia.app2189.R

private const val PACKAGE = "com.calnovo.baseapplication.common.presentation"
private const val HOME = "$PACKAGE.home.view.activity.HomeActivity"
private const val AUTHENTICATION = "$PACKAGE.authentication.view.activity.AuthenticationActivity"
private const val WEB_VIEW = "$PACKAGE.common.view.activity.WebViewActivity"
private const val ISSUE = "$PACKAGE.issue.view.activity"
private const val PROFILE = "$PACKAGE.profile.view.activity"

/** Request code of a sign-in started from here; AuthenticationActivity ends the flow on it. */
private const val SIGN_IN_REQUEST_CODE = 1001

/** Request code of a sign-up started from here. */
private const val SIGN_UP_REQUEST_CODE = 1006

/** Request code of a settings list or the store screen; the list that opened it refreshes on their result. */
private const val SETTINGS_REQUEST_CODE = 1013

/** Request code of the payment information screen. */
private const val PAYMENT_INFORMATION_REQUEST_CODE = 1003

/** Request codes of a purchase's confirmation (and the start-reading offer) and of its thank-you page. */
private const val PURCHASE_SUMMARY_REQUEST_CODE = 1007
private const val THANK_YOU_REQUEST_CODE = 1010

/**
 * Opens the app's screens from a screen: each method starts one activity with the extras that
 * activity reads. Screens are named by class name, so a screen can be opened from any part of the
 * app without that part depending on it. Built from the activity, or from a fragment whose
 * results must come back to it.
 */
class Navigator(private val activity: Activity, private val fragment: Fragment? = null) {

    constructor(fragment: Fragment) : this(fragment.requireActivity(), fragment)

    private fun intent(className: String, extras: Bundle? = null) = Intent().apply {
        setClassName(activity, className)
        extras?.let { putExtras(it) }
    }

    private fun start(intent: Intent) = activity.startActivity(intent)

    private fun startForResult(intent: Intent, requestCode: Int) {
        fragment?.startActivityForResult(intent, requestCode) ?: activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Ends the current screen with the given result code (-1 is Activity.RESULT_OK).
     */
    fun navigate(resultCode: Int) {
        activity.setResult(resultCode)
        activity.finish()
    }

    // region home

    /**
     * Home as the only screen of the task.
     */
    fun navigateToHome() = start(intent(HOME).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))

    private fun navigateToHomeTab(tabMenuId: Int, block: Intent.() -> Unit = {}) = start(
        intent(HOME).putExtra("TAB_MENU_ID_EXTRA", tabMenuId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).apply(block)
    )

    /**
     * requestCode tells home which flow sent the user back to the shop.
     */
    fun navigateToHomeAndSelectShopTab(requestCode: Int) =
        navigateToHomeTab(R.id.menu_shop) { putExtra("REQUEST_CODE", requestCode) }

    fun navigateToHomeAndSelectSearchTab(query: String) =
        navigateToHomeTab(R.id.menu_search) { putExtra("query", query) }

    fun navigateToHomeAndSelectExploreTab() = navigateToHomeTab(R.id.menu_explore)

    fun navigateToHomeAndSelectLibraryTab(requestCode: Int) =
        navigateToHomeTab(R.id.menu_read) { putExtra("REQUEST_CODE", requestCode) }

    fun navigateToHomeAndOpenSubscriptionDialog(publicationId: Int) =
        navigateToHomeTab(R.id.menu_shop) { putExtra("publication_id", publicationId) }

    fun navigateToDeepLinkActivity(deepLinkUrl: String?) = start(
        intent("$PACKAGE.deeplink.DeepLinkActivity").setData(deepLinkUrl?.let { Uri.parse(it) })
    )

    fun navigateToFeaturedArticlesList(tabItem: String?) =
        start(intent("$PACKAGE.story.view.FeaturedArticlesActivity").putExtra("EXPLORE_TAB", tabItem))

    // endregion

    // region issues

    /**
     * data holds the issue ("EXTRA_ISSUE_VIEW") and the screen it was opened from; the shared view
     * is the cover the list showed.
     */
    fun navigateToIssueDetail(sharedView: Any?, data: Bundle) = navigateToIssueDetail(sharedView, data, false)

    fun navigateToIssueDetail(sharedElement: Any?, bundle: Bundle, openReader: Boolean = false) = start(
        intent("$ISSUE.MagazineProfileActivity", bundle).putExtra("EXTRA_OPEN_READER", openReader)
    )

    fun navigateToIssueDetailWithinCampaign(sharedElement: Any?, bundle: Bundle) =
        navigateToIssueDetail(sharedElement, bundle)

    fun navigateToIssueCover(sharedView: Any?, publicationName: String, issueCoverImage: String) = start(
        intent("$ISSUE.IssueCoverActivity")
            .putExtra("COVER_EXTRA_PUBLICATION_NAME", publicationName)
            .putExtra("COVER_EXTRA_ISSUE_COVER_IMAGE", issueCoverImage)
    )

    fun navigateToIssueMoreDetail(data: Bundle) = start(intent("$ISSUE.IssueMoreInfoActivity", data))

    fun navigateToTocList(issueId: Int, publicationId: Int) = start(
        intent("$ISSUE.TocListActivity").putExtra("EXTRA_ISSUE_ID", issueId).putExtra("EXTRA_PUBLICATION_ID", publicationId)
    )

    fun navigateToCategoryIssueList(iconLoader: Int, headerViewTitle: String) = start(
        intent("$PACKAGE.category.view.activity.CategoryIssueListActivity")
            .putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", iconLoader.toString())
            .putExtra("EXTRA_LIST_TITLE", headerViewTitle)
    )

    fun navigateToCategoryIssueList(sharedView: Any?, categoryId: Int, categoryTitle: String) =
        navigateToCategoryIssueList(categoryId, categoryTitle)

    private fun issueList(className: String, listCode: String, listTitle: String, listType: String, category: Int, userId: Long?) =
        intent(className)
            .putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listCode)
            .putExtra("EXTRA_LIST_TITLE", listTitle)
            .putExtra("EXTRA_LIST_TYPE", listType)
            .putExtra("EXTRA_LIST_VIEW_TYPE_ID", category)
            .apply { userId?.let { putExtra("CONST_EXTRA_USER_ID", it) } }

    fun navigateToIssueList(listCode: String, listTitle: String, listType: String, category: Int, userId: Long?) =
        start(issueList("$ISSUE.IssueListActivity", listCode, listTitle, listType, category, userId))

    fun navigateToFollowedList(
        listCode: String,
        listTitle: String,
        listType: String,
        category: Int,
        userId: Long?,
        fromProfile: Boolean = false
    ) = start(
        issueList("$ISSUE.FollowedItemsListActivity", listCode, listTitle, listType, category, userId)
            .putExtra("EXTRA_FOLLOW_PUBLICATIONS_FROM_PROFILE", fromProfile)
    )

    fun navigateToCampaignList(listCode: String, listTitle: String, campaignCode: String) = start(
        intent("$ISSUE.CampaignIssueListActivity")
            .putExtra("EXTRA_ISSUE_LIST_IDENTIFIER", listCode)
            .putExtra("EXTRA_LIST_TITLE", listTitle)
            .putExtra("EXTRA_CAMPAIGN_CODE", campaignCode)
    )

    fun navigateToRecommendationsIssueList(title: String, iconLoader: Int) = start(
        intent("$ISSUE.RecommendedIssuesListActivity")
            .putExtra("EXTRA_LIST_TITLE", title)
            .putExtra("EXTRA_LIST_VIEW_TYPE_ID", iconLoader)
    )

    fun navigateToPublicationIssueList(
        headerViewTitleFirstTab: Int,
        headerViewTitleSecondTab: Int,
        publicationId: Int,
        currentIssueId: Int
    ) = start(
        intent("$ISSUE.PublicationIssueListActivity")
            .putExtra("EXTRA_FIRST_TAB_TITLE", headerViewTitleFirstTab)
            .putExtra("EXTRA_SECOND_TAB_TITLE", headerViewTitleSecondTab)
            .putExtra("EXTRA_PUBLICATION_ID", publicationId)
            .putExtra("EXTRA_ISSUE_ID", currentIssueId)
    )

    // endregion

    // region purchases

    // Started for a result: the screen under them refreshes on an OK one (a purchase made).
    fun navigateToPurchaseSummary(data: Bundle) =
        startForResult(intent("$ISSUE.PurchaseConfirmationActivity", data), PURCHASE_SUMMARY_REQUEST_CODE)

    fun navigateToAycrPurchaseSummary(data: Bundle) =
        startForResult(intent("$ISSUE.PurchaseConfirmationActivity", data), PURCHASE_SUMMARY_REQUEST_CODE)

    fun navigateToThankYouPage(data: Bundle) = startForResult(intent("$ISSUE.ThankYouActivity", data), THANK_YOU_REQUEST_CODE)

    fun navigateToAycrThankYouPage(data: Bundle) =
        startForResult(intent("$ISSUE.BundleThankYouActivity", data), THANK_YOU_REQUEST_CODE)

    fun navigateToAycrStartReading(data: Bundle) =
        startForResult(intent("$ISSUE.AycrStartReadingActivity", data), PURCHASE_SUMMARY_REQUEST_CODE)

    /** campaignCode: the campaign the product's free trial goes under. */
    fun navigateToFreeTrialDisclaimerPage(targetKey: Long, campaignCode: String?) = start(
        intent("$ISSUE.FreeTrialActivity").putExtra("EXTRA_TARGET_KEY", targetKey).putExtra("EXTRA_CAMPAIGN_CODE", campaignCode)
    )

    fun navigateToPaymentSummary(sourceScreen: String) =
        start(intent("$PROFILE.PaymentSummaryActivity").putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen))

    fun navigateToPaymentInformationForResult(paymentProfileAction: String, sourceScreen: String) = startForResult(
        intent("$PROFILE.AddPaymentMethodActivity")
            .putExtra("EXTRA_PARAM_PAYMENT_PROFILE_ACTION", paymentProfileAction)
            .putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", sourceScreen),
        PAYMENT_INFORMATION_REQUEST_CODE
    )

    fun navigateToRestorePurchases() = start(intent("$PROFILE.RestorePurchaseActivity"))

    fun navigateToGiapMigrationInfo() = start(intent("$PROFILE.GiapMigrationInfoActivity"))

    // endregion

    // region account

    fun navigateToSignInForResult(signInTitle: String, sourceScreen: String, requestCode: Int = SIGN_IN_REQUEST_CODE) =
        startForResult(
            intent(AUTHENTICATION)
                .putExtra("sign_in", true)
                .putExtra("sign_in_title", signInTitle)
                .putExtra("sign_in_process_source_screen", sourceScreen),
            requestCode
        )

    fun navigateToSignInFormForResult(sourceScreen: String) = startForResult(
        intent(AUTHENTICATION).putExtra("sign_in_process_source_screen", sourceScreen), SIGN_IN_REQUEST_CODE
    )

    fun navigateToSignUpForResult(sourceScreen: String) = startForResult(
        intent(AUTHENTICATION).putExtra("sign_up", true).putExtra("sign_in_process_source_screen", sourceScreen),
        SIGN_UP_REQUEST_CODE
    )

    fun navigateToGigyaSignInFormForResult(sourceScreen: String) = navigateToSignInFormForResult(sourceScreen)

    /** Signs in with the access token Auth0's sign-in page gave. */
    fun navigateToAuth0AuthenticationForResult(accessToken: String) = startForResult(
        intent("$PACKAGE.authentication.view.activity.Auth0AuthenticationActivity").putExtra("AUTH0_AUTHENTICATION_KEY", accessToken),
        SIGN_IN_REQUEST_CODE
    )

    /**
     * namesAreRestricted asks the sign-up form for the restricted name fields.
     */
    fun navigateToGigyaSignUpForResult(sourceScreen: String, namesAreRestricted: Boolean) = startForResult(
        intent(AUTHENTICATION)
            .putExtra("sign_up", true)
            .putExtra("sign_in_process_source_screen", sourceScreen)
            .apply { if (namesAreRestricted) putExtra("namesFields", true) },
        SIGN_UP_REQUEST_CODE
    )

    fun navigateToChangePassword() = start(intent("$PACKAGE.authentication.view.activity.ChangePasswordActivity"))

    /** The authentication screen, going straight to the web sign-in. */
    fun navigateToFhSignInForResult(sourceScreen: String) = startForResult(
        intent(AUTHENTICATION).putExtra("sign_in_url", true).putExtra("sign_in_process_source_screen", sourceScreen),
        SIGN_IN_REQUEST_CODE
    )

    /** The authentication screen, going straight to the partial sign-up (account id or e-mail). */
    fun navigateToPartialSignUpForResult(sourceScreen: String) = startForResult(
        intent(AUTHENTICATION).putExtra("partial_sign_up", true).putExtra("sign_in_process_source_screen", sourceScreen),
        SIGN_UP_REQUEST_CODE
    )

    /** The web sign-in page; its result comes back to the authentication screen. */
    fun navigateToFhLoginForResult(url: String, sourceScreen: String) = startForResult(
        intent("$PACKAGE.authentication.view.activity.FhLoginActivity")
            .putExtra("EXTRA_URL", url).putExtra("EXTRA_TITLE", sourceScreen),
        SIGN_IN_REQUEST_CODE
    )

    // endregion

    // region settings

    /**
     * Opens one settings list; screenName is the name of its screen enum value.
     */
    fun navigateToScreen(title: String, screenName: String) = startForResult(
        intent("$PROFILE.NavigationListActivity").putExtra("EXTRA_TITLE", title).putExtra("EXTRA_PREFS_SCREEN", screenName),
        SETTINGS_REQUEST_CODE
    )

    fun navigateToSyncLibrary() = start(intent("$PROFILE.SyncLibraryActivity"))

    /**
     * One publication's issues in the library, on the library tab it was picked from.
     */
    fun navigateToPublicationLibraryItems(publicationId: Int, publicationTitle: String, tabId: Parcelable) = start(
        intent("$PACKAGE.library.view.activity.PublicationLibraryItemsActivity")
            .putExtra("EXTRA_PUBLICATION_ID", publicationId)
            .putExtra("EXTRA_PUBLICATION_TITLE", publicationTitle)
            .putExtra("LIBRARY_TAB_ID_EXTRA", tabId)
    )

    fun navigateToInternationalStore() = startForResult(intent("$PROFILE.InternationalStoresActivity"), SETTINGS_REQUEST_CODE)

    fun navigateToThirdPartyLibraries() = start(intent("$PROFILE.ThirdPartyLibrariesActivity"))

    // endregion

    // region web pages

    private fun navigateToWebPage(title: String, url: String) =
        start(intent(WEB_VIEW).putExtra("EXTRA_TITLE", title).putExtra("EXTRA_URL", url))

    fun navigateToTermsOfService(titleRes: Int, url: String) = navigateToWebPage(activity.getString(titleRes), url)

    fun navigateToPrivacyPolicy(titleRes: Int, url: String) = navigateToWebPage(activity.getString(titleRes), url)

    fun navigateToCookiesPolicy(titleRes: Int, urlRes: Int) =
        navigateToWebPage(activity.getString(titleRes), activity.getString(urlRes))

    fun navigateToCCPA(titleRes: Int, urlRes: Int) = navigateToWebPage(activity.getString(titleRes), activity.getString(urlRes))

    fun navigateToDoNotSellMyData(titleRes: Int, urlRes: Int) =
        navigateToWebPage(activity.getString(titleRes), activity.getString(urlRes))

    fun navigateToExternalUrl(titleRes: Int, urlRes: Int) =
        navigateToWebPage(activity.getString(titleRes), activity.getString(urlRes))

    /**
     * queryParams is the query string the page is opened with.
     */
    fun navigateToContactUsUrl(titleRes: Int, url: Int, queryParams: String) =
        navigateToWebPage(activity.getString(titleRes), activity.getString(url) + queryParams)

    /**
     * Opens the e-mail app on a message to the contact address; without one, shows unexpectedErrorRes.
     */
    fun navigateToContactUsEmail(
        titleRes: Int,
        chooserTitle: Int,
        emailSubject: Int,
        unexpectedErrorRes: Int,
        emailContent: String
    ) {
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${activity.getString(titleRes)}"))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(emailSubject))
            .putExtra(Intent.EXTRA_TEXT, emailContent)
        try {
            start(Intent.createChooser(email, activity.getString(chooserTitle)))
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(activity, unexpectedErrorRes, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The app's page in the Play Store.
     */
    fun navigateToPlayStore() = start(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
    )

    /**
     * Opens the address in the device's browser.
     */
    fun navigateToUrl(url: String) = start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    // endregion
}
