/*
 * Posts one notification per issue, using the issue id as its key, so each new state of a download
 * replaces the previous one. The setters store the activity intents the notifications open, and
 * each notify method picks the text and intent for its state. Nothing is posted while
 * notifications are disabled in the preferences, which are checked on every post.
 */
package com.calnovo.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * One channel is shared by all download notifications; from Android 8 onward it is created with
 * low importance.
 */
private const val CHANNEL_ID = "calnovo_sdk_downloads"

/**
 * Tells the user how the issue downloads go, in notifications that open the screens the app chose;
 * only while notifications are enabled.
 */
class CalnovoProEngine(private val context: Context, private val preferences: CalnovoProPreferences) {

    /**
     * Stays null until its setter is called, and a notification for that state then opens nothing
     * when tapped.
     */
    private var completedIntent: Intent? = null
    private var errorIntent: Intent? = null
    private var progressIntent: Intent? = null
    private var pausedMobileDataIntent: Intent? = null
    private var pausedNoInternetIntent: Intent? = null

    fun setDownloadCompletedPendingIntent(intent: Intent) {
        completedIntent = intent
    }

    fun setDownloadErrorPendingIntent(intent: Intent) {
        errorIntent = intent
    }

    fun setDownloadProgressPendingIntent(intent: Intent) {
        progressIntent = intent
    }

    fun setDownloadPausedMobileDataPendingIntent(intent: Intent) {
        pausedMobileDataIntent = intent
    }

    fun setDownloadPausedNoInternetPendingIntent(intent: Intent) {
        pausedNoInternetIntent = intent
    }

    /**
     * The only state that passes a progress value, which turns its notification into an ongoing
     * bar out of 100 that does not dismiss itself on tap.
     */
    fun notifyProgress(issueId: Int, title: String, progress: Int) =
        notify(issueId, title, R.string.zsdk_downloading, progressIntent, progress)

    fun notifyCompleted(issueId: Int, title: String) =
        notify(issueId, title, R.string.zsdk_download_completed, completedIntent)

    fun notifyError(issueId: Int, title: String) = notify(issueId, title, R.string.zsdk_download_error, errorIntent)

    fun notifyPausedMobileData(issueId: Int, title: String) =
        notify(issueId, title, R.string.zsdk_download_paused_mobile_data, pausedMobileDataIntent)

    fun notifyPausedNoInternet(issueId: Int, title: String) =
        notify(issueId, title, R.string.zsdk_download_paused_no_internet, pausedNoInternetIntent)

    fun cancelNotification(issueId: Int) = NotificationManagerCompat.from(context).cancel(issueId)

    private fun notify(issueId: Int, title: String, textRes: Int, intent: Intent?, progress: Int? = null) {
        if (!preferences.isNotificationsEnabled) return
        // Android accepts creating an existing channel again, so this runs before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.zsdk_download_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(title)
            .setContentText(context.getString(textRes))
            .setOnlyAlertOnce(true)
            .setAutoCancel(progress == null)
        progress?.let { builder.setProgress(100, it, false).setOngoing(true) }
        intent?.let {
            // The issue id doubles as the request code, so each issue keeps its own pending intent
            // and FLAG_UPDATE_CURRENT refreshes its extras; newer Android versions require a
            // mutability flag such as FLAG_IMMUTABLE.
            builder.setContentIntent(
                PendingIntent.getActivity(context, issueId, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        NotificationManagerCompat.from(context).notify(issueId, builder.build())
    }
}
