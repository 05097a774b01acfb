/*
 * Collects facts about the app and the device as strings. Package metadata comes from
 * PackageManager, the device and OS from Build, the battery from the sticky battery broadcast,
 * storage from StatFs on the files directory, the network from ConnectivityManager, and country
 * and language from the default Locale. Nothing is cached: each getter reads afresh on every call.
 */
package app.domain.repository;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;

import java.util.Locale;

/**
 * What the app knows about itself and the device it runs on, as text for support and for the
 * version check. The core version is the app's version name.
 */
public class AppInformationRepository {
    private final Context context;

    public AppInformationRepository(Context context) {
        // Holding only the application context keeps this object from keeping an Activity alive.
        this.context = context.getApplicationContext();
    }

    private PackageInfo packageInfo() {
        try {
            // The app looks up its own package, so the checked exception is rethrown unchecked
            // rather than passed on to every caller.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getPlatform() {
        return "Android";
    }

    public String getDeviceInformation() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getAppVersion() {
        PackageInfo info = packageInfo();
        // For example, versionName "5.2" with versionCode 120 gives "5.2 (120)".
        return info.versionName + " (" + info.versionCode + ")";
    }

    public String getCoreVersion() {
        return packageInfo().versionName;
    }

    /** Battery charge in percent. */
    public String getBatteryLevel() {
        // With a null receiver, registerReceiver returns the last sticky ACTION_BATTERY_CHANGED
        // intent and registers nothing, so nothing needs unregistering.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division turns the level into a percentage: a level of 45 on a scale of 50 gives
        // "90%". A missing extra reads as -1, so a scale that is not positive gives an empty
        // string.
        return scale > 0 ? (level * 100 / scale) + "%" : "";
    }

    /** Size of the app's storage in bytes. */
    public String getTotalSpace() {
        // StatFs measures the whole volume that holds the files directory.
        return String.valueOf(new StatFs(context.getFilesDir().getPath()).getTotalBytes());
    }

    /** Free bytes of the app's storage. */
    public String getFreeSpace() {
        return String.valueOf(new StatFs(context.getFilesDir().getPath()).getAvailableBytes());
    }

    public String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network the result is "none". Otherwise it is
        // the network's type name.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network == null ? "none" : network.getTypeName();
    }

    public String getCountryCode() {
        // The result can be empty when the default locale names no country.
        return Locale.getDefault().getCountry();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
