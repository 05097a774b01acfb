/*
 * Launch screen that injects its presenter, inflates its layout, passes the splash background
 * colour to DialogUtils.applyColor and asks the presenter for initial data. It answers the
 * presenter's questions about the launching intent and, on request, starts a Branch session whose
 * callback either opens a deep link through the presenter or runs a fallback. The
 * alreadyCheckedBranch flag ties the first callback to later starts: once it is set, each onStart
 * re-initializes the session with no fallback. Two non-cancelable dialogs send their button
 * presses back to the presenter.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.di.purchaseconfirmation.DaggerSplashComponent
import app.di.factory.SplashModule
import app.core.client.common.presentation.splash.presenter.SplashPresenter
import app.core.base.databinding.ActivitySplashBinding
import app.platform.shared.ui.dialogs.DialogUtils
import com.audiencemedia.app2189.R
import app.activity.base.BaseActivity
import com.calnovo.firebase_notifications.LocalyticsManager
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import javax.inject.Inject

class SplashActivity : BaseActivity(), SplashView {

    @Inject
    override lateinit var presenter: SplashPresenter
    private lateinit var splashActivity: ActivitySplashBinding
    /**
     * Becomes true after the first Branch callback, whatever its outcome; until then onStart skips
     * the re-init and error -118 gets its own retry.
     */
    private var alreadyCheckedBranch: Boolean = false

    /**
     * Builds a callback; runIfNoDeepLink is null for re-inits, so in that case a missing link is
     * only logged.
     */
    private fun branchListener(runIfNoDeepLink: (() -> Unit)? = null) = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            if (error == null) {
                try {
                    // A null params object trips !! and an absent key makes getString throw; the
                    // broad catch turns both into the fallback.
                    presenter.openDeepLink(referringParams?.getString("deeplink_url")!!)
                } catch (noSuchDeeplinkError: Exception) {
                    Log.i(
                        SplashLogTags.TAG,
                        "JSON exception, the key \"deeplink_url\" doesn't exist"
                    )
                    runIfNoDeepLink?.invoke()
                }
            } else if (error.errorCode == -118 && !alreadyCheckedBranch) {
                Log.e(SplashLogTags.TAG, error.message)
                try {
                    //Try to get the latest
                    val latestReferringParamsObj = Branch.getInstance().latestReferringParams
                    presenter.openDeepLink(latestReferringParamsObj?.getString("deeplink_url")!!)
                } catch (noLatestReferringParamError: Exception) {
                    Log.i(
                        SplashLogTags.TAG,
                        "JSON exception, the key \"deeplink_url\" doesn't exist"
                    )
                    runIfNoDeepLink?.invoke()
                }
            } else {
                runIfNoDeepLink?.invoke()
            }
            // Set on every path, so any later -118 goes straight to the else branch.
            alreadyCheckedBranch = true
        }
    }

    override fun checkPendingBranchIoDeepLinks(runIfNoDeepLink: () -> Unit) {
        Branch.getInstance().initSession(branchListener(runIfNoDeepLink), this)
    }

    fun initializeInjector() {
        DaggerSplashComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .splashModule(SplashModule(this))
            .build()
            .inject(this)
    }

    /**
     * Reads the current intent, which onNewIntent replaces.
     */
    override fun openedLink(): String? = intent.dataString

    override fun isOpenedFromPushNotification(): Boolean {
        return LocalyticsManager.hasLocalyticsExtras(intent)
    }

    /**
     * The injector must run first, because presenter is lateinit and is used at the end of this
     * method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()

        splashActivity = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashActivity.root)

        DialogUtils.applyColor(this, ContextCompat.getColor(this, R.color.color_splash_background))
        presenter.getInitialData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so openedLink and isOpenedFromPushNotification read the
        // newest launch.
        setIntent(intent)

        LocalyticsManager.onNewIntent(this, intent)
    }

    /**
     * Skipped on the first start, when no session callback has arrived yet.
     */
    override fun onStart() {
        super.onStart()

        if (alreadyCheckedBranch) {
            recheckPendingBranchIoDeepLinks()
        }
    }

    fun recheckPendingBranchIoDeepLinks() {
        Branch.getInstance().reInitSession(this, branchListener())
    }

    override fun showInvalidVersionDialog() {
        AlertDialog.Builder(this)
            .apply {
                setCancelable(false)
                setPositiveButton(R.string.go_to_play_store) { _, _ ->
                    presenter.navigateToPlayStore()
                }
                setTitle(R.string.warning)
                setMessage(R.string.invalid_version_error)
            }.create()
            .show()
    }

    override fun showRetryDialog() {
        AlertDialog.Builder(this)
            .apply {
                setCancelable(false)
                // Retry repeats the whole initial-data request.
                setPositiveButton(R.string.retry) { _, _ ->
                    presenter.getInitialData()
                }
                setNegativeButton(android.R.string.cancel) { _, _ ->
                    presenter.clickOnCancel()
                }
                setTitle(R.string.warning)
                setMessage(R.string.network_error)
            }.create()
            .show()
    }
}
