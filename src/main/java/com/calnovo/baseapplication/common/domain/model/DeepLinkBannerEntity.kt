/*
 * Banner whose targetKey is scanned for known path fragments: getDestScreen maps the first
 * fragment found to a destination-screen label, and getCampaignId pulls out the text after the
 * code= marker. Both return an empty string when nothing matches. targetResource and targetKey are
 * the two strings written to a Parcel, and the Creator requires both to be non-null on the way
 * back.
 */
package com.calnovo.baseapplication.common.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Path fragments tested against targetKey, and the labels getDestScreen returns for them; the
 * tests are case-sensitive, so "/SignUp" does not match SIGNUP_RESOURCE.
 */
private const val ISSUE_PROFILE_RESOURCE = "/issueProfile"
private const val ISSUE_LIST_RESOURCE = "/issueList"
private const val CAMPAIGN_CODE = "code="
private const val CATEGORY_RESOURCE = "/category"
private const val SIGNUP_RESOURCE = "/signup"
private const val AN_PARAM_BANNER_DEST_SCREEN_ISSUE_PROFILE = "issue_profile"
private const val AN_PARAM_BANNER_DEST_SCREEN_SIGN_UP = "sign_up"
private const val AN_PARAM_BANNER_DEST_SCREEN_ISSUE_LIST = "compact_list"
private const val AN_PARAM_BANNER_DEST_SCREEN_CATEGORY = "category"
private const val AN_PARAM_BANNER_DEST_SCREEN_CAMPAIGN_LIST = "campaign_list"
private const val AN_PARAM_BANNER_DEST_SCREEN_LIBRARY = "library"
private const val AN_PARAM_BANNER_DEST_SCREEN_EXPLORE = "explore"
private const val LIBRARY_RESOURCE = "/library"
private const val EXPLORE_RESOURCE = "/explore"
private const val CAMPAIGN_RESOURCE = "/campaign"
private const val PRODUCT_PAGE_RESOURCE = "/productPage"
private const val SUBSCRIPTION_PAGE_RESOURCE = "/subscriptionPage"
private const val FE_SIGN_UP_RESOURCE = "/fhSignUp"
private const val AN_PARAM_BANNER_DEST_SCREEN_PRODUCT_PAGE = "product_page"
private const val AN_PARAM_BANNER_DEST_SCREEN_SUBSCRIPTION_PAGE = "subscription_page"
private const val AN_PARAM_BANNER_DEST_SCREEN_PARTIAL_SIGNUP = "fh_signup"
data class DeepLinkBannerEntity(
    var targetResource: String,
    var targetKey: String
) : BaseBanner() {

    /**
     * Takes everything after the first "code=", so "/campaign?code=SPRING&x=1" yields
     * "SPRING&x=1"; a key without the marker gives "".
     */
    fun getCampaignId(): String = if (targetKey.contains(CAMPAIGN_CODE)) {
        targetKey.substringAfter(CAMPAIGN_CODE)
    } else {
        ""
    }

    /**
     * Branches run top to bottom and the first substring match wins, so a key with several
     * fragments takes the earlier one: "/library/category/5" returns "category", not "library".
     * Unknown keys give "".
     */
    fun getDestScreen(): String = when {
        targetKey.contains(ISSUE_PROFILE_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_ISSUE_PROFILE
        targetKey.contains(ISSUE_LIST_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_ISSUE_LIST
        targetKey.contains(CATEGORY_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_CATEGORY
        targetKey.contains(SIGNUP_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_SIGN_UP
        targetKey.contains(LIBRARY_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_LIBRARY
        targetKey.contains(EXPLORE_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_EXPLORE
        targetKey.contains(CAMPAIGN_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_CAMPAIGN_LIST
        targetKey.contains(PRODUCT_PAGE_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_PRODUCT_PAGE
        targetKey.contains(SUBSCRIPTION_PAGE_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_SUBSCRIPTION_PAGE
        targetKey.contains(FE_SIGN_UP_RESOURCE) -> AN_PARAM_BANNER_DEST_SCREEN_PARTIAL_SIGNUP
        else -> ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(targetResource)
        writeString(targetKey)
    }

    class Creator : Parcelable.Creator<DeepLinkBannerEntity> {
        /**
         * Reads in the order writeToParcel wrote; !! throws if either string comes back null.
         */
        override fun createFromParcel(
            source: Parcel
        ): DeepLinkBannerEntity = DeepLinkBannerEntity(
            source.readString()!!,
            source.readString()!!
        )
        override fun newArray(size: Int): Array<DeepLinkBannerEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkBannerEntity> = Creator()
    }
}
