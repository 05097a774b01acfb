/*
 * Runs as the Firebase messaging service: each new token is written to private shared preferences
 * for LocalyticsManager.initialize to read, and every incoming message is passed to
 * LocalyticsManager.
 */
package com.calnovo.firebase_notifications

import android.content.Context
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class CalnovoFirebaseMessagingService : FirebaseMessagingService() {

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    // The token passed in is not stored; the one read back from FirebaseInstanceId is, and it may
    // be null.
    saveFirebaseToken(FirebaseInstanceId.getInstance().token)
  }

  private fun saveFirebaseToken(token: String?) {
    // The file name and key must match what LocalyticsManager.initialize reads at startup.
    val editor = getSharedPreferences("calnovo_sdk_prefs", Context.MODE_PRIVATE).edit()
    editor.putString("FIREBASE_MESSAGING_TOKEN", token)
    editor.apply()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    LocalyticsManager.handleRemoteMessage(remoteMessage)
  }
}
