package app.activity.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.factory.ActivityModule
import app.di.purchaseconfirmation.AppComponent
import app.platform.shared.ui.dialogs.DialogUtils
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.core.presentation.mvp.contract.MvpView
import com.calnovo.sdk.R

abstract class BaseActivity : AppCompatActivity() {

    protected val applicationComponent: AppComponent
        get() = (application as CalnovoApplication).applicationComponent

    protected val activityModule: ActivityModule
        get() = ActivityModule(this)

    /**
     * Released when the screen is destroyed; null for screens without a presenter.
     */
    protected open val presenter: MvpView? = null

    private fun initializeInjector() {
        applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
        lockOrientationOnPhone()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onBackPressed() {
        // The flag defaults to false, so activities started without it keep normal back behaviour.
        val isDeeplink = intent.getBooleanExtra("EXTRA_IS_DEEPLINK", false)
        if (isDeeplink) {
            val intent = Intent().apply {
                setClassName(
                    this@BaseActivity,
                    "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity"
                )
                putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
                // Clear-top and new-task together drop any stacked screens above the home screen
                // and allow launching without an existing task.
                flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            // Finishing stops this screen from staying under the relaunched home screen.
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Tablets keep free rotation; every other device is held in portrait.
     */
    private fun lockOrientationOnPhone() {
        if (!DialogUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
