/*
 * Connects Firebase push messages and app intents to the Localytics SDK as a single shared object.
 * initialize must run first: it stores the user repository and the download callback, integrates
 * Localytics, installs the messaging listener and registers any saved push token.
 * handleRemoteMessage then shows Localytics pushes and turns issue deep links into download
 * requests for logged-in users.
 */
package com.calnovo.firebase_notifications

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.localytics.android.Localytics
import app.user.repository.UserManagerRepository

object LocalyticsManager {
  /**
   * Both lateinit fields are set only by initialize; reaching downloadIssue earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var userManagerRepository: UserManagerRepository
  private lateinit var downloadIssueAction: (Int) -> Unit

  @JvmStatic
  fun handleRemoteMessage(remoteMessage: RemoteMessage) {
    val eventsMap = remoteMessage.data
    // The whole data map is copied into a Bundle for Localytics only when an "ll" key is present.
    if (eventsMap.containsKey("ll")) {
      Localytics.displayPushNotification(createBundle(eventsMap))
    }

    if (eventsMap.containsKey("ll_deep_link_url")) {
      val issueUrl = eventsMap["ll_deep_link_url"]
      val uri = Uri.parse(issueUrl)
      val path = uri.path!!
      if (!path.contains("issueProfile") || !uri.queryParameterNames.contains("issueId")) {
        return
      }

      val queryParam = uri.getQueryParameter("issueId")!!
      // A non-numeric or empty issueId is ignored.
      val issueId = queryParam.toIntOrNull() ?: return
      downloadIssue(issueId)
    }
  }

  private fun downloadIssue(issueId: Int) {
    // Deep links for a logged-out user are dropped, not queued.
    if (userManagerRepository.isUserLogged()) {
      downloadIssueAction(issueId)
    }
  }

  private fun createBundle(map: Map<String, String>?): Bundle {
    // A null map gives an empty Bundle with capacity 0.
    val bundle = Bundle(map?.size ?: 0)
    map?.entries?.forEach { entry ->
      bundle.putString(entry.key, entry.value)
    }
    return bundle
  }

  @JvmStatic
  fun setPushToken(pushToken: String?) {
    pushToken?.let { Localytics.setPushRegistrationId(it) }
  }

  fun initialize(
    app: Application,
    userManagerRepository: UserManagerRepository,
    downloadIssueAction: (Int) -> Unit
  ) {
    this.userManagerRepository = userManagerRepository
    this.downloadIssueAction = downloadIssueAction
    Localytics.autoIntegrate(app)
    Localytics.setMessagingListener(LocalyticsMessagingListener(userManagerRepository))
    // Reads the token saved by the messaging service; a missing key gives the default instead of
    // null, so setPushToken still runs.
    app.getSharedPreferences("calnovo_sdk_prefs", Context.MODE_PRIVATE)
        .getString("FIREBASE_MESSAGING_TOKEN", "")
        .run {
          setPushToken(this)
        }
  }

  fun onNewIntent(activity: Activity?, intent: Intent?) {
    Localytics.onNewIntent(activity, intent)
  }

  fun hasLocalyticsExtras(intent: Intent): Boolean {
    val extras = intent.extras
    var iterator = extras?.keySet()?.iterator()
    var hasAnyKey = false
    // Stops at the first key that contains "ll" anywhere, so keys like "ll_id" or "scroll" both
    // count.
    while (iterator?.hasNext() == true && hasAnyKey.not()) {
      val key = iterator.next()
      hasAnyKey = key.contains("ll")
    }
    return hasAnyKey
  }
}
