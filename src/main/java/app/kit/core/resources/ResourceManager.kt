package app.kit.core.resources

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log

/**
 * Reaches the system from a view's context: other apps and their screens.
 */
open class ResourceManager(val context: Context?) {

    fun isPackageInstalled(packageName: String): Boolean = try {
        context?.packageManager?.getPackageInfo(packageName, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Throws ActivityNotFoundException when no app takes the intent.
     */
    fun startActivity(intent: Intent) {
        context?.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
