// Stand-in for the Localytics SDK (not served here): events, screens and customers are kept on this
// device only; a push handed to displayPushNotification is shown as a plain notification, after
// the messaging listener has agreed to it and adjusted its builder. Tapping it opens the app with
// the push's data: its link (ll_deep_link_url) when the listener agrees to follow it, else the
// launcher screen.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Localytics {
    private static final String CHANNEL_ID = "localytics";

    private static Application application;
    private static MessagingListenerV2 messagingListener;
    private static String pushRegistrationId;
    private static String customerId;
    private static final Map<String, Object> options = new HashMap<>();
    private static final List<String> taggedEvents = new ArrayList<>();
    private static int notificationId;

    private Localytics() {
    }

    public static void autoIntegrate(Application app) {
        application = app;
    }

    /**
     * The options are only stored; nothing in this stub reads them, unlike the SDK, which applies
     * them.
     */
    public static void setOptions(Map<String, Object> values) {
        options.putAll(values);
    }

    public static void tagEvent(String eventName) {
        taggedEvents.add(eventName);
    }

    /**
     * The attributes are dropped; the SDK records them with the event.
     */
    public static void tagEvent(String eventName, Map<String, String> attributes) {
        taggedEvents.add(eventName);
    }

    public static void tagScreen(String screen) {
        taggedEvents.add(screen);
    }

    public static void tagPurchased(String itemName, String itemId, String itemType, Long itemPrice,
                                    Map<String, String> attributes) {
        // Only the item id is kept; the name, type, price and attributes, which the SDK records,
        // are dropped.
        taggedEvents.add("Purchased " + itemId);
    }

    public static void tagCustomerLoggedIn(Customer customer, String methodName, Map<String, String> attributes) {
        customerId = customer.getCustomerId();
    }

    public static void tagCustomerLoggedOut(Map<String, String> attributes) {
        customerId = null;
    }

    public static void triggerInAppMessagesForSessionStart() {
        // No in-app campaigns exist without the service.
    }

    public static void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static void setMessagingListener(MessagingListenerV2 listener) {
        messagingListener = listener;
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Push-open tracking needs the service; nothing to record here.
    }

    public static void displayPushNotification(Bundle data) {
        if (application == null) {
            return;
        }
        PushCampaign campaign = new PushCampaign(data.getString("message", ""));
        if (messagingListener != null && !messagingListener.localyticsShouldShowPushNotification(campaign)) {
            return;
        }
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        String link = data.getString("ll_deep_link_url");
        Intent open = link != null && (messagingListener == null || messagingListener.localyticsShouldDeeplink(link))
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(application.getPackageName())
                : application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        open.putExtras(data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, CHANNEL_ID)
                .setContentTitle(application.getApplicationInfo().loadLabel(application.getPackageManager()))
                .setContentText(campaign.getMessage())
                .setSmallIcon(application.getApplicationInfo().icon)
                .setContentIntent(PendingIntent.getActivity(application, notificationId + 1, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        if (messagingListener != null) {
            builder = messagingListener.localyticsWillShowPushNotification(builder, campaign);
        }
        manager.notify(++notificationId, builder.build());
    }
}
