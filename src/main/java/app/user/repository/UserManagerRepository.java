package app.user.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState;

import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * The signed-in user and the session around it, kept in SharedPreferences so they outlive the
 * process: user id, session state and tokens, the chosen newsstand, and the ids of this device.
 */
public class UserManagerRepository {

    private static final String PREFERENCES = "calnovo_user_prefs";
    private static final String USER_ID = "user_id";
    private static final String SESSION_STATE = "user_session_state";
    private static final String SIGN_IN_TYPE = "sign_in_type";
    private static final String SOCIAL_USER = "social_user";
    private static final String SESSION_TOKEN = "session_token";
    private static final String USER_KEY = "user_key";
    private static final String REMOTE_ID = "remote_id";
    private static final String REMOTE_ID_SYNCED = "remote_id_synced";
    private static final String EXTERNAL_APP_ID = "external_app_id";
    private static final String EXTERNAL_HANDLER = "external_handler";
    private static final String NEWSSTAND_ID = "newsstand_id";
    private static final String LOCALE_CODE = "locale_code";
    private static final String DEVICE_ID = "device_id";
    private static final String COOKIE_ID = "cookie_id";
    private static final String DEVICE_OWNER_ID = "device_owner_id";
    private static final String USER_COUNTRY = "user_country";
    private static final String STATE_CODE = "state_code";
    private static final String BILLING_COUNTRY = "billing_country";
    private static final String ADDRESS_1 = "address_1";
    private static final String PAYMENT_COUNTRY = "payment_country";
    private static final String PAYMENT_REGION = "payment_region";
    private static final String CHECKOUT_DATE = "user_checkout_date";
    private static final String LAST_LIBRARY_REQUEST_TIME = "last_library_request_time";
    private static final String LIBRARY_REQUEST_STATE = "library_request_state";
    private static final String LAST_ISSUE_PROFILE_TO_PURCHASE = "last_issue_profile_to_purchase";
    private static final String SEEN_ONBOARDING = "seen_onboarding";
    private static final String SHOW_IN_APP_MESSAGES = "show_in_app_messages";

    private final SharedPreferences preferences;

    public UserManagerRepository(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public boolean isUserLogged() {
        return getUserSessionState() == UserSessionState.USER;
    }

    public void setUserSessionState(UserSessionState state) {
        preferences.edit().putString(SESSION_STATE, state.name()).apply();
    }

    private UserSessionState getUserSessionState() {
        return UserSessionState.valueOf(preferences.getString(SESSION_STATE, UserSessionState.NONE.name()));
    }

    public long getUserId() {
        return preferences.getLong(USER_ID, 0L);
    }

    public void setUserId(long userId) {
        preferences.edit().putLong(USER_ID, userId).apply();
    }

    /** How the user signed in (e-mail, Facebook, ...), as analytics names it. */
    public String getSignInType() {
        return preferences.getString(SIGN_IN_TYPE, "");
    }

    public void setSignInType(String signInType) {
        preferences.edit().putString(SIGN_IN_TYPE, signInType).apply();
    }

    public boolean isSocialUser() {
        return preferences.getBoolean(SOCIAL_USER, false);
    }

    public void setSocialUser(boolean socialUser) {
        preferences.edit().putBoolean(SOCIAL_USER, socialUser).apply();
    }

    public String getSessionToken() {
        return preferences.getString(SESSION_TOKEN, "");
    }

    public String getUserKey() {
        return preferences.getString(USER_KEY, "");
    }

    /** True once the remote id was looked up, whether or not the server had one. */
    public boolean hasRemoteId() {
        return preferences.getBoolean(REMOTE_ID_SYNCED, false);
    }

    public void setRemoteId(String remoteId) {
        preferences.edit().putString(REMOTE_ID, remoteId).apply();
    }

    public void markRemoteIdSynced() {
        preferences.edit().putBoolean(REMOTE_ID_SYNCED, true).apply();
    }

    public void setExternalAppId(String externalAppId) {
        preferences.edit().putString(EXTERNAL_APP_ID, externalAppId).apply();
    }

    public void setExternalHandler(String externalHandler) {
        preferences.edit().putString(EXTERNAL_HANDLER, externalHandler).apply();
    }

    public int getNewsstandId() {
        return preferences.getInt(NEWSSTAND_ID, 0);
    }

    public void setNewsstandId(int newsstandId) {
        preferences.edit().putInt(NEWSSTAND_ID, newsstandId).apply();
    }

    public void setLocaleCode(String localeCode) {
        preferences.edit().putString(LOCALE_CODE, localeCode).apply();
    }

    /** Made once, on first use, and kept for the life of the installation. */
    public String getDeviceId() {
        return generatedId(DEVICE_ID);
    }

    /** The recommendation service's id for this device, made once like the device id. */
    public String getCookieId() {
        return generatedId(COOKIE_ID);
    }

    private String generatedId(String key) {
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }

    /** The guest user who bought on this device before signing in; 0 when there is none. */
    public long getDeviceOwnerId() {
        return preferences.getLong(DEVICE_OWNER_ID, 0L);
    }

    public void clearGuestUser() {
        preferences.edit().remove(DEVICE_OWNER_ID).apply();
    }

    /** The user's country code; the device's country until one is stored. */
    public String getUserCountry() {
        return preferences.getString(USER_COUNTRY, Locale.getDefault().getCountry());
    }

    public String getStateCode() {
        return preferences.getString(STATE_CODE, "");
    }

    public String getBillingCountry() {
        return preferences.getString(BILLING_COUNTRY, "");
    }

    public String getAddress1() {
        return preferences.getString(ADDRESS_1, "");
    }

    /** The billing country and first address line of the user's payment profile. */
    public void setBillingAddress(String billingCountry, String address1) {
        preferences.edit().putString(BILLING_COUNTRY, billingCountry).putString(ADDRESS_1, address1).apply();
    }

    public String getPaymentCountry() {
        return preferences.getString(PAYMENT_COUNTRY, "");
    }

    public String getPaymentRegion() {
        return preferences.getString(PAYMENT_REGION, "");
    }

    /** The payment country (and region) the user's payment profile was matched to. */
    public void setPaymentCountry(String paymentCountry, String paymentRegion) {
        preferences.edit().putString(PAYMENT_COUNTRY, paymentCountry).putString(PAYMENT_REGION, paymentRegion).apply();
    }

    public void clearPaymentCountry() {
        preferences.edit().remove(PAYMENT_COUNTRY).remove(PAYMENT_REGION).apply();
    }

    /** When the user last checked out an issue; the epoch when never. */
    public Date getUserCheckoutDate() {
        return new Date(preferences.getLong(CHECKOUT_DATE, 0L));
    }

    public void updateUserCheckoutDate() {
        preferences.edit().putLong(CHECKOUT_DATE, System.currentTimeMillis()).apply();
    }

    /** When the library was last fetched; the epoch before the first fetch. */
    public Date getLastLibraryRequestTime() {
        return new Date(preferences.getLong(LAST_LIBRARY_REQUEST_TIME, 0L));
    }

    public void updateLastLibraryRequestTime() {
        preferences.edit().putLong(LAST_LIBRARY_REQUEST_TIME, System.currentTimeMillis()).apply();
    }

    public void clearLibraryRequestState() {
        preferences.edit().remove(LIBRARY_REQUEST_STATE).apply();
    }

    public void clearLastIssueProfileToPurchaseData() {
        preferences.edit().remove(LAST_ISSUE_PROFILE_TO_PURCHASE).apply();
    }

    public boolean hasSeenOnboarding() {
        return preferences.getBoolean(SEEN_ONBOARDING, false);
    }

    public void setSeenOnboarding() {
        preferences.edit().putBoolean(SEEN_ONBOARDING, true).apply();
    }

    public boolean shouldShowInAppMessages() {
        return preferences.getBoolean(SHOW_IN_APP_MESSAGES, true);
    }

    /** Ends the session: its tokens go, the user stays. */
    public void clearSession() {
        preferences.edit().remove(SESSION_TOKEN).remove(USER_KEY).apply();
    }

    /** Forgets the signed-in user: id, tokens, remote and external ids, checkout and library dates. */
    public void clearUserData() {
        preferences.edit()
                .remove(USER_ID)
                .remove(SESSION_TOKEN)
                .remove(USER_KEY)
                .remove(REMOTE_ID)
                .remove(REMOTE_ID_SYNCED)
                .remove(EXTERNAL_APP_ID)
                .remove(EXTERNAL_HANDLER)
                .remove(CHECKOUT_DATE)
                .remove(LAST_LIBRARY_REQUEST_TIME)
                .apply();
    }

    /** Forgets the user's own settings; the device's ids and the chosen newsstand stay. */
    public void clearPreferences() {
        preferences.edit()
                .remove(SESSION_STATE)
                .remove(SIGN_IN_TYPE)
                .remove(SOCIAL_USER)
                .remove(USER_COUNTRY)
                .remove(STATE_CODE)
                .remove(BILLING_COUNTRY)
                .remove(ADDRESS_1)
                .remove(PAYMENT_COUNTRY)
                .remove(PAYMENT_REGION)
                .remove(LIBRARY_REQUEST_STATE)
                .remove(LAST_ISSUE_PROFILE_TO_PURCHASE)
                .apply();
    }
}
