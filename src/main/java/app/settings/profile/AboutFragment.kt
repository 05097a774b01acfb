/*
 * Builds the About screen's version text and shows the test-mode toasts. getVersion reads the
 * app's installed version name, adds an optional build-environment label, and formats both into
 * the settings_version string. If the fragment is detached or package info can't be read, it
 * returns an empty string.
 */
package app.settings.profile

import android.content.pm.PackageManager
import android.widget.Toast
import com.audiencemedia.app2189.R

class AboutFragment : NavigationListFragment() {

    private fun getZenithEnvironmentLabel(): String {
        val buildEnvironment = resources.getString(R.string.zenith_environment_label)
        // A non-empty label gets two leading spaces, so a label of "QA" becomes "  QA". An empty
        // resource gives an empty string, so nothing is appended.
        return if (!buildEnvironment.isEmpty()) "  $buildEnvironment" else ""
    }

    public fun getVersion(): String {
        var version = ""
        try {
            // When the fragment has no activity, the block is skipped and the empty default is
            // returned.
            getActivity()?.let { activity ->
                val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                val versionName = packageInfo?.versionName ?: ""
                // The format argument always has a space between the name and the label. So
                // version "5.2" with label "QA" gives "5.2   QA", and with no label it gives "5.2
                // " with a trailing space.
                version = getString(
                    R.string.settings_version,
                    "$versionName ${getZenithEnvironmentLabel()}"
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // version stays empty when the package info can't be read
        }
        return version
    }

    fun showTestModeDisabled() {
        Toast.makeText(activity,
            "Test Mode Disabled",
            Toast.LENGTH_LONG
        ).show()
    }

    fun showTestModeEnabled() {
        Toast.makeText(activity,
            "Test Mode Enabled",
            Toast.LENGTH_LONG
        ).show()
    }
}
