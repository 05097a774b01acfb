/*
 * Answers each configuration question by reading one app resource at the moment of the call.
 * Strings come through property getters, Boolean flags through one private helper, and integers
 * and string arrays through plain functions. No value is cached, so every call pays for a resource
 * lookup.
 */
package app.data.repository

import android.content.Context
import com.audiencemedia.app2189.R

/**
 * The app's settings: which features are on, the ids and addresses it uses. Each answer is read
 * from the app's resources (res/values/configuration.xml and the strings beside it).
 */
class ConfigurationRepository(context: Context) {

    /**
     * Taken from the application context, so this object holds no reference to the Activity or
     * other short-lived context it was built with.
     */
    private val resources = context.applicationContext.resources

    /**
     * Every Boolean feature check below reads through here, so a missing id throws
     * Resources.NotFoundException at the call, not when the repository is built.
     */
    private fun flag(id: Int) = resources.getBoolean(id)

    /**
     * These are custom getters, not stored values, so each read of one of these properties fetches
     * the string again.
     */
    val ccpaUrl: String get() = resources.getString(R.string.ccpa_url)
    val ccpaTitle: String get() = resources.getString(R.string.ccpa_title)
    val doNotSellMyDataUrl: String get() = resources.getString(R.string.do_not_sell_data_url)
    val doNotSellMyDataTitle: String get() = resources.getString(R.string.do_not_sell_data_title)
    val termsOfServiceUrl: String get() = resources.getString(R.string.config_terms_of_service_url)
    val privacyPolicyUrl: String get() = resources.getString(R.string.config_privacy_policy_url)
    val customTermsOfServiceUrl: String get() = resources.getString(R.string.config_custom_terms_of_service_url)
    val customPrivacyPolicyUrl: String get() = resources.getString(R.string.config_custom_privacy_policy_url)
    val publisherName: String get() = resources.getString(R.string.config_publisher_name)
    val publicationId: String get() = resources.getString(R.string.config_publication_id)
    val fhSignInUrl: String get() = resources.getString(R.string.config_fh_sign_in_url)

    fun hasGigya() = flag(R.bool.config_gigya_enabled)
    fun isAuth0Enabled() = flag(R.bool.config_auth0_enabled)
    fun isSocialLoginEnabled() = flag(R.bool.config_social_login_enabled)
    fun hasBranchIo() = flag(R.bool.config_branch_io_enabled)
    /**
     * The key is returned whatever hasBranchIo says; this getter does not check that flag.
     */
    fun getBranchKey(): String = resources.getString(R.string.config_branch_key)
    fun isShareEnabled() = flag(R.bool.config_share_enabled)
    fun isStoryLinkEnabled() = flag(R.bool.config_story_link_enabled)
    fun isPdfModeEnable() = flag(R.bool.config_pdf_mode_enabled)
    fun isTextModeEnable() = flag(R.bool.config_text_mode_enabled)
    fun isGiapMigrationEnabled() = flag(R.bool.config_giap_migration_enabled)
    fun isFavoritesEnabled() = flag(R.bool.config_favorites_enabled)
    fun isStoreItemEnabled() = flag(R.bool.config_store_item_enabled)
    fun isExternalLinkEnabled() = flag(R.bool.config_external_link_enabled)
    fun isGoogleIapSupported() = flag(R.bool.config_google_iap_supported)
    fun isAmazonIapEnabled() = flag(R.bool.config_amazon_iap_enabled)
    fun isHuaweiIapSupported() = flag(R.bool.config_huawei_iap_supported)
    fun isBraintreeEnabled() = flag(R.bool.config_braintree_enabled)
    fun isAutoDownloadEnabled() = flag(R.bool.config_auto_download_enabled)
    fun isLatestNewsEnabled() = flag(R.bool.config_latest_news_enabled)
    fun isFollowPublicationEnabled() = flag(R.bool.config_follow_publication_enabled)
    fun isFollowedPublicationsEnabled() = flag(R.bool.config_followed_publications_enabled)
    fun isRecommendationsEnabled() = flag(R.bool.config_recommendations_enabled)
    fun isNewsstandDisabled() = flag(R.bool.config_newsstand_disabled)
    fun hasMarketingEmailNotification() = flag(R.bool.config_marketing_email_notification)
    fun hasDeliveryEmailNotification() = flag(R.bool.config_delivery_email_notification)
    fun isPaymentCountryCheckDisabled() = flag(R.bool.config_payment_country_check_disabled)
    fun isGuestUserMigrationEnabled() = flag(R.bool.config_guest_user_migration_enabled)
    fun isDebugTrackerEnabled() = flag(R.bool.config_debug_tracker_enabled)
    fun isFirebaseEnabled() = flag(R.bool.config_firebase_enabled)
    fun isRemoteConfigEnabled() = flag(R.bool.config_remote_config_enabled)
    fun isSnowplowEnabled() = flag(R.bool.config_snowplow_enabled)
    fun isExploreTabEnabled() = flag(R.bool.config_explore_tab_enabled)
    fun shouldDefaultToFreeTab() = flag(R.bool.config_default_to_free_tab)
    /**
     * Derived rather than read as a flag: true exactly when the contact-us string has at least one
     * character.
     */
    fun hasContactUsUrl() = resources.getString(R.string.contact_us_url).isNotEmpty()

    /**
     * getInteger throws Resources.NotFoundException when the id is absent, as the other lookups
     * do.
     */
    fun getDistributionPlatform(): Int = resources.getInteger(R.integer.config_distribution_platform)
    fun getOnboardingCardsCount(): Int = resources.getInteger(R.integer.config_onboarding_cards_count)
    fun getArticlesPath(): String = resources.getString(R.string.config_articles_path)
    fun getLibraryVersion(): String = resources.getString(R.string.config_library_version)
    /**
     * Returned as one raw string; nothing here splits it into separate ids.
     */
    fun getPublisherEnterpriseIds(): String = resources.getString(R.string.config_publisher_enterprise_ids)

    /**
     * toList copies the resource array on each call, so every caller gets its own read-only list.
     */
    fun searchOptions(): List<String> = resources.getStringArray(R.array.config_search_options).toList()
    fun getFeatureFlags(): List<String> = resources.getStringArray(R.array.config_feature_flags).toList()
    fun getFeaturedArticlesTabIds(): List<String> =
        resources.getStringArray(R.array.config_featured_articles_tab_ids).toList()
    fun getPersonalizedSections(): List<String> =
        resources.getStringArray(R.array.config_personalized_sections).toList()

    /**
     * These Snowplow settings are read on their own; none of these getters checks
     * isSnowplowEnabled.
     */
    fun getSnowplowCollectorUrl(): String = resources.getString(R.string.config_snowplow_collector_url)
    fun getSnowplowAppId(): String = resources.getString(R.string.config_snowplow_app_id)
    fun getSnowplowNamespace(): String = resources.getString(R.string.config_snowplow_namespace)
    fun getSnowplowSchema(): String = resources.getString(R.string.config_snowplow_schema)
}
