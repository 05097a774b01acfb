/*
 * Forwards session lifecycle calls (initialize, login, logout, session start) to every loaded
 * AnalyticsProvider and collects one Tracker adapter from each. The provider list is built once,
 * on first use, by asking reflectionManager to instantiate implementation classes by name. Some
 * classes get constructor arguments, and three are tried only when a configuration flag allows it.
 * A class that is not found yields null and is dropped, so each call loops only over the providers
 * that loaded, in the order getRepositories lists them.
 */
package app.domain.interactor

import android.util.Log
import analytics.tracking.Tracker
import app.App
import app.domain.interactor.archive.ReflectionManager
import com.calnovo.analytics.domain.repository.provider.AnalyticsProvider
import app.data.repository.ConfigurationRepository
import app.user.repository.UserManagerRepository

class AnalyticsTrackerImpl(
  private val userManagerRepository: UserManagerRepository,
  private val configurationRepository: ConfigurationRepository,
  private val reflectionManager: ReflectionManager,
  private val baseApplication: App
) : AppSession {

  /**
   * Built lazily, so the reflection and the configuration checks happen on first access rather
   * than in the constructor. The flags are therefore read once, and later changes to them do not
   * alter this instance's list. Kotlin's default lazy is synchronized, so concurrent first calls
   * build the list only once.
   */
  private val repositoriesList: List<AnalyticsProvider> by lazy { getRepositories() }

  /**
   * The same listener goes to every provider; with no provider loaded, this code never invokes it.
   */
  override fun initialize(listener: ((Int) -> Unit)) {
    repositoriesList.forEach {
      it.initialize(listener)
    }
  }

  override fun login(userId: Long) {
    repositoriesList.forEach {
      it.login(userId)
    }
  }

  override fun logout() {
    repositoriesList.forEach {
      it.logout()
    }
  }

  override fun registerSessionStart() {
    repositoriesList.forEach {
      it.registerSessionStart()
    }
  }

  /**
   * createAdapter is called on every invocation, giving one Tracker per loaded provider in list
   * order, or an empty list when none loaded.
   */
  override fun getTrackers(): List<Tracker> =
      repositoriesList.map {
        it.createAdapter()
      }

  // Modules that could not be loaded are left out
  private fun getRepositories(): List<AnalyticsProvider> =
      listOfNotNull(getCrashlyticsRepository(),
          getLocalyticsRepository(),
          getFirebaseRepository(),
          getDebugTrackerRepository(),
          getSnowplowRepository())

  /**
   * Skips reflection and returns null when the debug flag is off. Only ClassNotFoundException is
   * caught, so a loaded class that is not an AnalyticsProvider fails the cast and that exception
   * escapes the lazy initializer to the caller.
   */
  private fun getDebugTrackerRepository(): AnalyticsProvider? {
    var repo: AnalyticsProvider? = null
    if (configurationRepository.isDebugTrackerEnabled()) {
      try {
        val className = "com.calnovo.analytics.domain.repository.DebugTrackerRepositoryImpl"
        repo = reflectionManager.getClass(className) as AnalyticsProvider
        Log.i("AnalyticsTracker", "DebugTracker Module successfully loaded")
      } catch (e: ClassNotFoundException) {
        Log.w("AnalyticsTracker", "DebugTracker Module was not present")
      }
    }
    return repo
  }

  /**
   * Tried regardless of configuration, with no constructor arguments passed to getClass.
   */
  private fun getCrashlyticsRepository(): AnalyticsProvider? {
    var repo: AnalyticsProvider? = null
    try {
      repo = reflectionManager.getClass(
          "com.calnovo.analytics.domain.repository.CrashlyticsRepositoryImpl") as AnalyticsProvider
      Log.i("AnalyticsTracker", "Crashlytics Module successfully loaded")
    } catch (e: ClassNotFoundException) {
      Log.w("AnalyticsTracker", "Crashlytics Module was not present")
    }

    return repo
  }

  /**
   * Tried regardless of configuration; the application and userManagerRepository go to getClass as
   * extra arguments.
   */
  private fun getLocalyticsRepository(): AnalyticsProvider? {
    var repo: AnalyticsProvider? = null
    try {
      repo = reflectionManager.getClass(
          "com.calnovo.analytics.domain.repository.LocalyticsRepositoryImpl", baseApplication,
          userManagerRepository) as AnalyticsProvider
      Log.i("AnalyticsTracker", "Localytics Module successfully loaded")
    } catch (e: ClassNotFoundException) {
      Log.w("AnalyticsTracker", "Localytics Module was not present")
    }

    return repo
  }

  /**
   * Tried only when isFirebaseEnabled is true, with the application as argument; its warning log
   * also prints the exception.
   */
  private fun getFirebaseRepository(): AnalyticsProvider? {
    var repo: AnalyticsProvider? = null
    if (configurationRepository.isFirebaseEnabled()) {
      try {
        repo = reflectionManager.getClass(
            "com.calnovo.analytics.domain.repository.FirebaseRepositoryImpl",
            baseApplication) as AnalyticsProvider
        Log.i("AnalyticsTracker", "Firebase Module successfully loaded")
      } catch (e: ClassNotFoundException) {
        Log.w("AnalyticsTracker", "Firebase Module was not present, $e")
      }
    }
    return repo
  }

  /**
   * Tried only when isSnowplowEnabled is true, given the application and configurationRepository.
   */
  private fun getSnowplowRepository(): AnalyticsProvider? {
    var repo: AnalyticsProvider? = null
    if (configurationRepository.isSnowplowEnabled()) {
      try {
        repo = reflectionManager.getClass(
            "com.calnovo.analytics.domain.repository.SnowplowRepositoryImpl", baseApplication,
            configurationRepository) as AnalyticsProvider
        Log.i("AnalyticsTracker", "Snowplow Module successfully loaded")
      } catch (e: ClassNotFoundException) {
        Log.w("AnalyticsTracker", "Snowplow Module was not present")
      }
    }
    return repo
  }
}
