/*
 * Lists the settings screens. Each constant's name is written to the fragment arguments as a
 * string and parsed back, so the names must stay in step with toPreferencesScreen.
 */
package app.settings.profile

enum class PreferencesScreen {
    MAIN,
    ACCOUNT,
    SUPPORT,
    PAYMENT,
    STORE,
    ABOUT,
    USER_ID,
    CHANGE_PASSWORD,
    SIGN_OUT,
    HOW_TO_NAVIGATE,
    FAQS,
    EXTERNAL_URL,
    CONTACT_US,
    PREFERENCES,
    LIBRARY_STORAGE,
    DOWNLOAD_OPTIONS,
    READER,
    NOTIFICATIONS,
}
