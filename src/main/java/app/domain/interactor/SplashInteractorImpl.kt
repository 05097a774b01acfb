/*
 * Runs the app's startup checks while the splash screen is shown. checkInitialData first runs the
 * version check, newsstand resolution, analytics defaults, downloader start and remote config
 * setup one after another. It then runs five startup tasks at the same time and waits for all of
 * them. A failed version check throws AndroidVersionException, which stops the sequence before any
 * later step runs. Most of the concurrent tasks catch and log their own errors so that startup can
 * go on. The class also answers the onboarding and Branch questions from the configuration and
 * user repositories.
 */
package app.domain.interactor

import android.util.Log
import app.lib.analytics.data.tracker.Analytics
import app.data.repository.ConfigurationRepository
import app.resources.repository.ResourcesRepository
import app.user.repository.UserManagerRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.database.repository.ProjectConfigurationRepository
import app.domain.repository.AppInformationRepository
import app.taldevex.api.SearchRepository
import app.taldevex.api.SettingsRepository
import app.taldevex.api.CalnovoUserApi
import app.core.payment.domain.interactor.PaymentMatchCountryInteractor
import com.audiencemedia.app2189.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.sdk.CalnovoPro
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class SplashInteractorImpl(
    private val taldevexApiRepository: SearchRepository,
    private val authenticationApiRepository: CalnovoUserApi,
    private val settingsApiRepository: SettingsRepository,
    private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
    private val calnovoSdkInteractor: CalnovoSdkInteractor,
    private val userManagerRepository: UserManagerRepository,
    private val configurationRepository: ConfigurationRepository,
    private val calnovoAnalyticsRepository: AnalyticsTracker,
    private val projectConfigurationRepository: ProjectConfigurationRepository,
    private val paymentProfileMatchCountryInteractor: PaymentMatchCountryInteractor,
    private val resourcesRepository: ResourcesRepository,
    private val guestUserMigrationInteractor: GuestUserMigrationInteractor,
    private val remoteIdInteractor: IdFormatter,
    private val appInformationRepository: AppInformationRepository,
    private val projectId: Int
) : OnboardingState {

    /**
     * The result is true whenever the method finishes, so callers learn of failure only through
     * exceptions. If an exception escapes one of the async blocks, coroutineScope cancels the
     * other blocks and rethrows it.
     */
    override suspend fun checkInitialData(): Boolean {
        verifyVersion()
        getNewsstandInfo()
        setDefaultTrackProperties()
        initializeDownloaderEngine()
        getRemoteConfigParameters()
        coroutineScope {
            listOf(
                async { getProjectConfiguration() },
                async { sendUserLocale() },
                async { checkMatchedCountry() },
                async {
                    // These two calls share one async block, so the sync trigger starts only after
                    // the remote id update has finished. The pair still runs alongside the other
                    // three tasks.
                    updateRemoteIdIfNeeded()
                    checkExternalSyncNeeded()
                },
                async { checkGuestUserMergeNeeded() }
            ).awaitAll()
        }

        return true
    }

    /**
     * Both Firebase calls return tasks that are never awaited. Freshly fetched values may
     * therefore not be active yet when checkInitialData returns. The fetch interval of 60 * 60 * 1
     * is 3600 seconds.
     */
    private fun getRemoteConfigParameters() {
        with(configurationRepository) {
            if(isRemoteConfigEnabled()){
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(60 * 60 * 1L) // 1 hour
                    .build()
                FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)
                FirebaseRemoteConfig.getInstance().fetchAndActivate()
            }
        }
    }

    private suspend fun verifyVersion() {
        // The Boolean from isAllowedVersion is ignored, and the only signal is the exception.
        // Network or parsing failures are swallowed, so startup goes on when the minimum version
        // cannot be fetched. Only AndroidVersionException is rethrown.
        try {
            val minimumVersionInformation = settingsApiRepository.getMinCoreVersion()

            isAllowedVersion(minimumVersionInformation.minVersion, appInformationRepository.getCoreVersion())
        } catch (exception: Exception) {
            if (exception is CalnovoErrorType.AndroidVersionException) {
                throw exception
            }
        }
    }

    private fun initializeDownloaderEngine(){
        CalnovoPro.startDownloader()
    }

    /**
     * Compares major, minor and patch in that order, and the first part that differs decides the
     * result. For example, min "2.10.0" against current "2.9.5" has equal majors, then 10 > 9 on
     * the minor part, so it throws. Equal versions fall through and return true. A version with
     * fewer than three dot-separated parts throws IndexOutOfBoundsException when the comparison
     * reaches the missing part, and verifyVersion swallows that exception.
     */
    private fun isAllowedVersion(minVersion: String, currentVersion: String): Boolean {
        val minVersionTokens = minVersion.split(".")
        val currentVersionTokens = currentVersion.split(".")

        if (compareVersionTokens(minVersionTokens[0], currentVersionTokens[0]) < 0) {
            return true
        }

        if (compareVersionTokens(minVersionTokens[0], currentVersionTokens[0]) > 0) {
            throw CalnovoErrorType.AndroidVersionException()
        }

        if (compareVersionTokens(minVersionTokens[0], currentVersionTokens[0]) == 0) {
            if (compareVersionTokens(minVersionTokens[1], currentVersionTokens[1]) < 0) {
                return true
            }
            if (compareVersionTokens(minVersionTokens[1], currentVersionTokens[1]) > 0) {
                throw CalnovoErrorType.AndroidVersionException()
            }
            if (compareVersionTokens(minVersionTokens[1], currentVersionTokens[1]) == 0) {
                if (compareVersionTokens(minVersionTokens[2], currentVersionTokens[2]) < 0) {
                    return true
                }
                if (compareVersionTokens(minVersionTokens[2], currentVersionTokens[2]) > 0) {
                    throw CalnovoErrorType.AndroidVersionException()
                }
            }
        }
        return true
    }

    // Numeric tokens compare by value, so that "10" counts as newer than "9"
    private fun compareVersionTokens(first: String, second: String): Int {
        // If either token is not a plain integer, the two tokens are compared as strings. For
        // example, "10a" against "9" compares '1' with '9', so "10a" counts as older.
        val firstNumber = first.toIntOrNull()
        val secondNumber = second.toIntOrNull()
        return if (firstNumber != null && secondNumber != null) {
            firstNumber.compareTo(secondNumber)
        } else {
            first.compareTo(second)
        }
    }

    /**
     * Both branches push the newsstand id into analytics and the SDK. Only the API branch also
     * stores the id and locale code in the user manager and saves the newsstand. Because of that
     * save, later launches take the cached branch.
     */
    private suspend fun getNewsstandInfo() {
        // Check if the newsstand in database is cached
        if (taldevexDatabaseRepository.hasNewsstand()) {

            val newsstandDataObject = taldevexDatabaseRepository.getCurrentNewsstand()

            calnovoAnalyticsRepository.setNewsstandId(newsstandDataObject.id)
            calnovoSdkInteractor.setNewsstandId(newsstandDataObject.id)

        } else {
            // Newsstand is not cached so we will obtain it from the API
            val newsstandDataObject = taldevexApiRepository.getCachedNewsstandInfo(Locale.getDefault().country)

            with(userManagerRepository) {
                setNewsstandId(newsstandDataObject.id)
                // A missing locale code is stored as an empty string rather than null.
                setLocaleCode(newsstandDataObject.localeCode ?: "")
            }

            calnovoAnalyticsRepository.setNewsstandId(newsstandDataObject.id)
            calnovoSdkInteractor.setNewsstandId(newsstandDataObject.id)
            taldevexDatabaseRepository.saveNewsstand(newsstandDataObject)
        }
    }

    private suspend fun getProjectConfiguration(){
    }

    private fun setDefaultTrackProperties() {
        Analytics.setDefaults()
    }

    /**
     * Looks for an exact match of the flag "fh_signin" among the feature flags.
     */
    private fun isFHSignInAvailable(): Boolean {
        return configurationRepository.getFeatureFlags().any {
            it == "fh_signin"
        }
    }

    private suspend fun updateRemoteIdIfNeeded() {
        try {
            //If the user is not logged in, or if he already has a remote id we do nothing
           if(!userManagerRepository.isUserLogged() || userManagerRepository.hasRemoteId()) return

           val userInformation = authenticationApiRepository.userInfo(userManagerRepository.getUserId())
            userInformation.remoteIdentifier?.let {
                val formattedRemoteId = remoteIdInteractor.format(it)
                userManagerRepository.setRemoteId(formattedRemoteId)
                calnovoAnalyticsRepository.trackPage(formattedRemoteId)
            }
            // This runs even when the API returns no remote identifier, so the user is marked as
            // synced either way.
            userManagerRepository.markRemoteIdSynced()

        } catch (throwable: Exception) {
            // Any failure here is logged and does not stop startup.
            Log.w("SplashInteractorImpl", "Error trying to update the remote id: ${throwable.localizedMessage}", throwable)
        }
    }

    private suspend fun checkExternalSyncNeeded() {
        // The sync trigger is sent only when the sign-in flag is set and a non-empty session token
        // exists. The flag and token checks sit outside the try, so an error there is not caught
        // by this method.
        if (!isFHSignInAvailable()) {
            return
        }

        if (userManagerRepository.getSessionToken().isNotEmpty()) {

            try {
                authenticationApiRepository.callSyncTrigger(
                    sessionToken = userManagerRepository.getSessionToken(),
                    userId = userManagerRepository.getUserId().toString(),
                    userKey = userManagerRepository.getUserKey(),
                    deviceId = userManagerRepository.getDeviceId()
                )
            } catch (e: Exception) {
                Log.w("SplashInteractorImpl", "Error Calling Sync trigger", e)
            }
        }
    }


    /**
     * Sends Locale.toString() as the preference, for example "pt_BR", only for a logged-in user.
     * An error from the API call is logged and ignored.
     */
    private suspend fun sendUserLocale() {
        val isUserLogged = userManagerRepository.isUserLogged()
        if (isUserLogged) {
            try {
                authenticationApiRepository.setUserPreferences(
                   projectId = projectId,
                   userId = userManagerRepository.getUserId(),
                   preferences = Locale.getDefault().toString()
                )
            } catch (e: Exception) {
                Log.w("SplashInteractorImpl", "Error sending User locale", e)
            }
        }
    }

    private suspend fun checkMatchedCountry(){
        try{
            // The stored payment country and region are passed unchanged to the country matching
            // step. Any error is logged and does not stop startup.
            val countrySelected = userManagerRepository.getPaymentCountry()
            val regionSelectedForBrazil = userManagerRepository.getPaymentRegion()

           paymentProfileMatchCountryInteractor.matchCountry(countrySelected, regionSelectedForBrazil)

        }catch (e: java.lang.Exception){
            Log.w("SplashInteractorImpl", "Error checking Matched Country", e)
        }
    }

    private suspend fun checkGuestUserMergeNeeded() {
        try {
            // The splash screen's string resource is passed as the screen source. A failed merge
            // is logged and does not stop startup.
            guestUserMigrationInteractor.shouldMergeGuestUserEntitlements(
                screenSource = resourcesRepository.getString(R.string.an_screen_splash)
            )
        } catch (e: Exception) {
            Log.w("SplashInteractorImpl", "Error Merging Guest user", e)
        }
    }

    override fun hasBranchIo(): Boolean {
        return configurationRepository.hasBranchIo()
    }

    override fun hasOnboardingCards(): Boolean {
        // A count of zero or less means there are no onboarding cards to show.
        return configurationRepository.getOnboardingCardsCount() > 0
    }

    override fun hasSeenOnboarding(): Boolean {
        return userManagerRepository.hasSeenOnboarding()
    }
}
