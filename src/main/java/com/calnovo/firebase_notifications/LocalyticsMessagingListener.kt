/*
 * Answers Localytics' messaging callbacks for in-app, push and places campaigns. In-app display
 * and the delay of session-start in-app messages both follow the same repository flag, deep links
 * and push notifications are always allowed, and push notifications get the app's small icon and
 * accent color before display. The other callbacks leave their input unchanged or do nothing.
 */
package com.calnovo.firebase_notifications

import androidx.core.app.NotificationCompat
import com.localytics.android.InAppCampaign
import com.localytics.android.InAppConfiguration
import com.localytics.android.MessagingListenerV2
import com.localytics.android.PlacesCampaign
import com.localytics.android.PushCampaign
import app.user.repository.UserManagerRepository

class LocalyticsMessagingListener(private val userManagerRepository: UserManagerRepository) : MessagingListenerV2 {
  override fun localyticsShouldShowInAppMessage(inAppCampaign: InAppCampaign): Boolean {
    // Asked per campaign; the result does not depend on the campaign passed in.
    return userManagerRepository.shouldShowInAppMessages()
  }

  override fun localyticsDidDisplayInAppMessage() {

  }

  /**
   * Every deep link URL is accepted without inspection.
   */
  override fun localyticsShouldDeeplink(url: String): Boolean {
    return true
  }

  override fun localyticsDidDismissInAppMessage() {

  }

  override fun localyticsShouldShowPushNotification(pushCampaign: PushCampaign): Boolean {
    return true
  }

  override fun localyticsWillDisplayInAppMessage(inAppCampaign: InAppCampaign,
                                                 inAppConfiguration: InAppConfiguration)
      : InAppConfiguration? {
    // The configuration is returned as given, so Localytics' own layout is used.
    return inAppConfiguration
  }

  override fun localyticsWillDismissInAppMessage() {

  }

  override fun localyticsShouldDelaySessionStartInAppMessages(): Boolean {
    // Returns the same flag as in-app display, so whenever in-app messages are shown,
    // session-start ones are also delayed.
    return userManagerRepository.shouldShowInAppMessages()
  }

  override fun localyticsWillShowPushNotification(builder: NotificationCompat.Builder, pushCampaign: PushCampaign):
      NotificationCompat.Builder {

    // The builder is changed in place and returned, so the caller gets the same instance.
    builder.setSmallIcon(R.drawable.ic_push_notif)
    builder.setColor(0x15A1D7)
    return builder
  }

  override fun localyticsShouldShowPlacesPushNotification(placesCampaign: PlacesCampaign): Boolean {
    return true
  }

  override fun localyticsWillShowPlacesPushNotification(builder: NotificationCompat.Builder,
                                                        placesCampaign: PlacesCampaign
  ): NotificationCompat.Builder? {
    // Places notifications are not restyled, unlike campaign push notifications.
    return builder
  }
}
