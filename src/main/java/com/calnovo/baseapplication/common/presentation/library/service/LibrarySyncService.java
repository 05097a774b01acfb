/*
 * Android Service that starts one library sync when it is created. onCreate builds the
 * LibrarySyncComponent so the presenter is injected, then syncLibrary marks the service running,
 * asks the presenter to sync and posts a progress notification. The presenter answers through the
 * LibraryView2 callbacks onLibrarySynced or onLibrarySyncError, which fire the registered
 * listeners and call stopSelf. Clients bind, reach the instance through LocalBinder and register
 * listeners; onDestroy clears them and releases the presenter.
 */
package com.calnovo.baseapplication.common.presentation.library.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.library.view.LibraryPresenter2;
import com.calnovo.baseapplication.common.presentation.library.view.LibraryView2;

import app.App;
import app.core.common.base.shared.di.graph.component.LibrarySyncComponent;
import app.di.factory.LibraryModule2;

import javax.inject.Inject;

public class LibrarySyncService extends Service implements LibraryView2 {

  /**
   * Set by the component's inject call in setupComponent and used from syncLibrary onward, so
   * setup must run first.
   */
  @Inject LibraryPresenter2 presenter;

  private IBinder binder = new LocalBinder();
  private NotificationManager notifyManager;
  /**
   * True from syncLibrary until onDestroy; finishing a sync does not reset it, only destruction
   * does.
   */
  private boolean isRunning = false;

  private SyncSuccessListener onSuccessListener;
  private SyncStartedListener onStartedListener;
  private SyncErrorListener onErrorListener;
  private SyncStoppedListener onStoppedListener;

  private static final String TAG = LibrarySyncService.class.getSimpleName();
  private static final String DEEPLINK_LIBRARY = "newsstand://newsstand.example/library";
  /**
   * One fixed id, so dismissNotification cancels exactly the notification posted here.
   */
  private static final int PROGRESS_NOTIFICATION_ID = 10;

  public void createProgressNotification() {
    // Kept in a field so dismissNotification can cancel through the same manager later.
    notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    // Notification channels exist from Android O (API 26); below that NotificationCompat ignores
    // the channel id given to the builder.
    if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
      String channelID = "calnovo_channel";
      String channelName = "newsstand";
      int importance = NotificationManager.IMPORTANCE_LOW;
      NotificationChannel channel = new NotificationChannel(channelID, channelName, importance);
      notifyManager.createNotificationChannel(channel);
    }

    Intent resultIntent = new Intent(this, DeepLinkActivity.class);
    resultIntent.setData(Uri.parse(DEEPLINK_LIBRARY));

    // Adds the parent stack of DeepLinkActivity so pressing back from it goes through its declared
    // parents instead of leaving the app.
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    stackBuilder.addNextIntentWithParentStack(resultIntent);
    PendingIntent resultPendingIntent =
            stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );

    // Must match the channel id created above, or the notification is not shown on O and later.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "calnovo_channel");
    builder.setContentTitle(getString(R.string.syncing_library_notification_title));
    builder.setContentIntent(resultPendingIntent);
    builder.setContentText(getString(R.string.syncing_library_notification_message));
    builder.setSmallIcon(R.drawable.ic_stat_sync);

    notifyManager.notify(PROGRESS_NOTIFICATION_ID, builder.build());
  }

  private void dismissNotification() {
    // Null when no notification was ever posted, so there is nothing to cancel.
    if (notifyManager != null) {
      notifyManager.cancel(PROGRESS_NOTIFICATION_ID);
    }
  }

  public boolean isRunning() {
    return isRunning;
  }

  private void setupComponent() {
    LibrarySyncComponent.builder()
        .applicationComponent(((App) getApplication()).getApplicationComponent())
        .librarySyncServiceModule(new LibraryModule2(this))
        .build()
        .inject(this);
  }

  /**
   * The started listener is told before the presenter begins, and the notification is posted only
   * after syncLibrary has been called on the presenter.
   */
  private void syncLibrary() {
    if (onStartedListener != null) {
      onStartedListener.onSyncStarted();
    }
    isRunning = true;

    presenter.syncLibrary();
    createProgressNotification();
  }

  @Override public IBinder onBind(Intent intent) {
    Log.i(TAG, "Service onBind");
    return binder;
  }

  /**
   * setupComponent has to come before syncLibrary because syncLibrary uses the injected presenter.
   */
  @Override public void onCreate() {
    super.onCreate();
    setupComponent();
    syncLibrary();
  }

  /**
   * START_STICKY asks the system to recreate the service if it is killed; recreation runs onCreate
   * again and so starts a new sync.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }

  /**
   * Dropping the listeners keeps the service from holding references to bound clients once it
   * ends.
   */
  @Override public void onDestroy() {
    isRunning = false;
    onSuccessListener = null;
    onStartedListener = null;
    onErrorListener = null;
    onStoppedListener = null;
    super.onDestroy();
    presenter.onDestroy();
  }

  /**
   * Success goes to the success listener first, then the stopped listener, then the notification
   * is cleared; stopSelf ends the service only when no client is still bound.
   */
  @Override public void onLibrarySynced() {
    if (onSuccessListener != null) {
      onSuccessListener.onSyncSuccess();
    }
    if (onStoppedListener != null) {
      onStoppedListener.onSyncStopped();
    }
    dismissNotification();
    stopSelf();
  }

  /**
   * Reports the error first, then the stop, and ends the service through stopSelf as the success
   * path does.
   */
  @Override public void onLibrarySyncError() {
    if (onErrorListener != null) {
      onErrorListener.onSyncError();
    }
    if (onStoppedListener != null) {
      onStoppedListener.onSyncStopped();
    }
    stopSelf();
  }

  public void setOnSyncSuccessListener(SyncSuccessListener onSuccessListener) {
    this.onSuccessListener = onSuccessListener;
  }

  public void setOnSyncStartedListener(SyncStartedListener onStartedListener) {
    this.onStartedListener = onStartedListener;
  }

  public void setOnSyncErrorListener(SyncErrorListener onErrorListener) {
    this.onErrorListener = onErrorListener;
  }

  public void setOnStoppedListener(SyncStoppedListener onStoppedListener) {
    this.onStoppedListener = onStoppedListener;
  }

  /**
   * Returned from onBind so a bound client can cast it and call getService to reach this instance
   * directly.
   */
  public class LocalBinder extends Binder {
    public LibrarySyncService getService() {
      return LibrarySyncService.this;
    }
  }

  public interface SyncSuccessListener {
    void onSyncSuccess();
  }

  public interface SyncStartedListener {
    void onSyncStarted();
  }

  public interface SyncErrorListener {
    void onSyncError();
  }

  public interface SyncStoppedListener {
    void onSyncStopped();
  }
}
