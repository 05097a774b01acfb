/*
 * Posts a notice that issues left the library, either as a count of publications or naming a
 * single issue. The four public methods all go through show, which registers the channel and then
 * posts under the id of that notice's kind.
 */
package app.mobile.core.common.presentation.notification.manager

import android.content.res.Resources
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.App
import com.audiencemedia.app2189.R

/**
 * Every notice uses this one channel, which show creates under this id on each call.
 */
private const val CHANNEL_ID = "calnovo_channel"
/**
 * Hidden and revoked notices have different ids, so one of each can be shown at once.
 */
private const val HIDDEN_ISSUES_NOTIFICATION_ID = 20
private const val REVOKED_ISSUES_NOTIFICATION_ID = 21

/**
 * Tells the user by a notification that issues left the library: hidden, or revoked when the
 * entitlement to them ended. A newer notice of the same kind replaces the older one.
 */
class PushNotificationManager(
    private val application: App,
    private val resources: Resources,
    private val notificationManagerCompat: NotificationManagerCompat
) {

    /**
     * The quantity both picks the plural form and fills it in. For example, 3 selects the form for
     * several and puts 3 in the text.
     */
    fun showHiddenIssuesNotification(publicationsQuantity: Int) = show(
        HIDDEN_ISSUES_NOTIFICATION_ID,
        resources.getQuantityString(R.plurals.notification_issues_hidden, publicationsQuantity, publicationsQuantity)
    )

    fun showHiddenIssueNotification(issueName: String) =
        show(HIDDEN_ISSUES_NOTIFICATION_ID, resources.getString(R.string.notification_issue_hidden, issueName))

    fun showRevokedIssuesNotification(publicationsQuantity: Int) = show(
        REVOKED_ISSUES_NOTIFICATION_ID,
        resources.getQuantityString(R.plurals.notification_issues_revoked, publicationsQuantity, publicationsQuantity)
    )

    fun showRevokedIssueNotification(issueName: String) =
        show(REVOKED_ISSUES_NOTIFICATION_ID, resources.getString(R.string.notification_issue_revoked, issueName))

    private fun show(id: Int, message: String) {
        // Creating a channel that already exists adds no second one. It must happen before notify,
        // because on Android 8 and later a notification for a missing channel is not shown.
        notificationManagerCompat.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(resources.getString(R.string.app_name))
                .build()
        )
        // The big text style lets a long message expand. Auto-cancel removes the notice when it is
        // tapped.
        val notification = NotificationCompat.Builder(application, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notif)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .build()
        notificationManagerCompat.notify(id, notification)
    }
}
