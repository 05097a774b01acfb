/*
 * Logs the user out and exposes a few read-only checks on user and configuration state. logoutUser
 * runs three stages in a fixed order. First, clearUserTypeSpecificData picks a branch from the
 * user id and login state. Then clearUser runs on the authentication database. Last,
 * clearCommonData resets analytics, signs out of the SDK and social login, and clears shortcuts,
 * recent searches and preferences. The first stage must run first so the guest and login checks
 * read the session before the later stages clear it.
 */
package app.domain.interactor

import android.util.SparseArray
import com.audiencemedia.app2189.R
import com.calnovo.analytics.domain.repository.AnalyticsTracker
import com.calnovo.database_app.model.dao.UserTable
import app.database.repository.AuthenticationDatabaseRepository
import app.database.repository.NewsstandsDatabaseRepository
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.domain.repository.user.UserSessionState
import com.calnovo.sdk.domain.model.external.IssueInformation
import app.domain.repository.library.LibraryConfigurationRepository
import app.domain.repository.reader.ReaderConfigRepository
import app.domain.repository.search.RecentSearchRepository
import app.core.client.common.presentation.shortcuts.interactor.LauncherShortcutsInteractor

class UserProfileInteractorImpl(
  private val authenticationDatabaseRepository: AuthenticationDatabaseRepository,
  private val userManagerRepository: UserManagerRepository,
  private val calnovoAnalyticsRepository: AnalyticsTracker,
  private val analyticsTrackerManager: AppSession,
  private val recentSearchRepository: RecentSearchRepository,
  private val socialLoginInteractor: SocialLoginInteractor,
  private val configurationRepository: ConfigurationRepository,
  private val calnovoSdkInteractor: CalnovoSdkInteractor,
  private val taldevexDatabaseRepository: NewsstandsDatabaseRepository,
  private val launcherShortcutsInteractor: LauncherShortcutsInteractor,
  private val libraryConfigurationRepository: LibraryConfigurationRepository,
  private val readerConfigurationRepository: ReaderConfigRepository
) : UserProfileInteractor {

  suspend fun getUserInformation(): UserTable = authenticationDatabaseRepository.getUser()

  /**
   * Also read by clearUserTypeSpecificData to choose the logged-in branch.
   */
  fun isUserLogged(): Boolean = userManagerRepository.isUserLogged()

  fun isSocialUser(): Boolean = userManagerRepository.isSocialUser()

  override fun hasGigya(): Boolean = configurationRepository.hasGigya()

  fun hasAuth0(): Boolean = configurationRepository.isAuth0Enabled()

  override suspend fun logoutUser() {
    clearUserTypeSpecificData()
    authenticationDatabaseRepository.clearUser()
    clearCommonData()
  }

  /**
   * Clears common data between guest and login users
   */
  private fun clearCommonData() {
    userManagerRepository.clearUserData()
    calnovoAnalyticsRepository.flush()
    calnovoAnalyticsRepository.trackPage("")
    analyticsTrackerManager.logout()
    calnovoSdkInteractor.signOut()
    launcherShortcutsInteractor.clearAllShortcuts()
    // Runs after clearUserData and before clearPreferences, so the sign-in type it reads is
    // whatever userManagerRepository still holds at that point.
    trackActionLogout()
    socialLogout()
    recentClear()
    userManagerRepository.clearPreferences()

    // Clean up configuration preferences on logout
    libraryConfigurationRepository.cleanUpPreferences()
    readerConfigurationRepository.cleanUpPreferences()
  }

  /**
   * Check if current user it's a guest or not
   */
  private fun isGuestUser(): Boolean {
    // Only a signed-in user has a positive id (as the reader SDK's owner type and bookmarks tell).
    return userManagerRepository.getUserId() <= 0
  }

  private fun recentClear() {
    recentSearchRepository.clearRecentSearchHistory()
  }

  /**
   * Acts only when the social interactor reports a logged user, and then also clears the
   * social-user flag kept by userManagerRepository.
   */
  private fun socialLogout() {
    if (socialLoginInteractor.isUserLogged()) {
      socialLoginInteractor.logoutUser()
      userManagerRepository.setSocialUser(false)
    }
  }

  /**
   * Tracks a sign-out action only when a sign-in type is stored; an empty string skips tracking.
   * The type travels in a one-entry SparseArray keyed by the parameter's string resource id.
   */
  private fun trackActionLogout() {
    val signInType = userManagerRepository.getSignInType()
    if (signInType.isNotEmpty()) {
      val data = SparseArray<String>(1)
      data.put(R.string.an_param_sign_in_type, signInType)
      calnovoAnalyticsRepository.trackAction(R.string.an_action_sign_out, data)
    }
  }

  /**
   * Chooses one branch. A guest (id 0 or below) loses downloaded issues whose ownerType is 0 and
   * becomes GUEST. A logged-in user loses the database behind taldevexDatabaseRepository, the
   * session and the SDK state, and becomes NONE. Anyone else just becomes NONE. The guest test
   * runs first, so an id of 0 wins even when isUserLogged is true.
   */
  private suspend fun clearUserTypeSpecificData() {
    if (isGuestUser()) {
      val issueInformation = calnovoSdkInteractor.getIssuesInformation()
      filterUserIssuesAndDelete(issueInformation)
      userManagerRepository.setUserSessionState(UserSessionState.GUEST)
    } else if (isUserLogged()) {
      taldevexDatabaseRepository.clearDatabase()
      userManagerRepository.clearSession()
      calnovoSdkInteractor.reset()
      userManagerRepository.setSocialUser(false)
      userManagerRepository.setUserSessionState(UserSessionState.NONE)
    } else {
      userManagerRepository.setUserSessionState(UserSessionState.NONE)
    }
  }

  /**
   * Delete current user issues if it has been downloaded.
   *
   * @return true if delete was successful, false otherwise.
   */

  private suspend fun filterUserIssuesAndDelete(
    issueInformation: List<IssueInformation>
  ): Boolean {
    // Collects issues whose ownerType is 0; for example, issues with ownerType 0, 1 and 0 yield
    // two entries.
    val userIssuesToDelete = arrayListOf<IssueInformation>()
    issueInformation.forEach {
      if (it.ownerType == 0) {
        userIssuesToDelete.add(it)
      }
    }

    // An empty selection returns true without deleting anything. Otherwise deleteUserIssues
    // removes the ids from the local database, then through the SDK with shouldIgnoreGuestIssues
    // set, and returns true once both calls complete.
    return if (userIssuesToDelete.isEmpty()) true else deleteUserIssues(userIssuesToDelete)
  }

  /**
   * Delete user issues in internal database and file system.
   *
   * @return true if everything went ok, false otherwise.
   */
  private suspend fun deleteUserIssues(userIssues: List<IssueInformation>): Boolean =
    userIssues.filter { it.ownerType == 0 }
        .map { it.issueId }
        .apply { taldevexDatabaseRepository.deleteIssueIds(this) }
        .run { calnovoSdkInteractor.deleteIssues(this, shouldIgnoreGuestIssues = true); true }
}
