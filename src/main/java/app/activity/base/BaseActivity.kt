/*
 * Base class for activities. On creation it injects itself from the application-wide component and
 * locks phones to portrait; on destruction it releases the optional presenter. The network and
 * unexpected-error helpers pass fixed contents to showErrorView, which remembers the view so
 * hideErrorView can hide it. Back presses on screens opened from a deep link go to the home
 * activity's shop tab.
 */
package app.activity.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.error.contents.ErrorViewContents
import app.di.factory.ActivityModule
import app.di.purchaseconfirmation.AppComponent
import app.platform.shared.ui.dialogs.DialogUtils
import app.resources.hide
import app.resources.show
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.core.presentation.mvp.contract.MvpView
import com.calnovo.sdk.R

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Casts the application to the app's application class, so this throws if the activity runs
     * under any other application type.
     */
    protected val applicationComponent: AppComponent
        get() = (application as CalnovoApplication).applicationComponent

    protected val activityModule: ActivityModule
        get() = ActivityModule(this)

    /**
     * Released when the screen is destroyed; null for screens without a presenter.
     */
    protected open val presenter: MvpView? = null

    /**
     * The error view shown last; hideErrorView hides it.
     */
    private var errorView: View? = null

    fun hideErrorView() {
        errorView?.hide()
    }

    /**
     * The button gets the retry label and calls retry, ignoring the clicked view handed to the
     * block.
     */
    fun showNetworkErrorView(errorView: View, retry: () -> Unit) = showErrorView(
        errorView,
        ErrorViewContents(
            title = com.audiencemedia.app2189.R.string.generic_network_error_title,
            message = com.audiencemedia.app2189.R.string.generic_network_error_message,
            buttonLabel = com.audiencemedia.app2189.R.string.retry,
            image = com.audiencemedia.app2189.R.drawable.empty_state_no_connection
        ) { retry() }
    )

    /**
     * No message or button label is set, so the message view is hidden and the button keeps its
     * current text.
     */
    fun showUnexpectedErrorView(errorView: View, retry: () -> Unit) = showErrorView(
        errorView,
        ErrorViewContents(
            title = com.audiencemedia.app2189.R.string.generic_error_title,
            image = com.audiencemedia.app2189.R.drawable.empty_state_error_generic
        ) { retry() }
    )

    /**
     * Fills the error view with the contents; without a button label the button keeps its own.
     */
    fun showErrorView(errorView: View, contents: ErrorViewContents) {
        // Stored first so that a later hideErrorView hides this view rather than one shown
        // earlier.
        this.errorView = errorView
        errorView.show()
        errorView.findViewById<ImageView>(com.audiencemedia.app2189.R.id.empty_state_view_image_iv)?.setImageResource(contents.image)
        errorView.findViewById<TextView>(com.audiencemedia.app2189.R.id.empty_state_view_title_tv)?.setText(contents.title)
        errorView.findViewById<TextView>(com.audiencemedia.app2189.R.id.empty_state_view_message_tv)?.apply {
            // An earlier call may have hidden the message view, so a non-null message shows it
            // again before setting the text.
            contents.message?.let { show(); setText(it) } ?: hide()
        }
        errorView.findViewById<Button>(com.audiencemedia.app2189.R.id.empty_state_view_cta_b)?.apply {
            contents.buttonLabel?.let { setText(it) }
            // The clicked button becomes the receiver of tryAgainBlock.
            setOnClickListener { contents.tryAgainBlock(it) }
        }
    }

    private fun initializeInjector() {
        applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, so injected members are set before any subclass code
        // that follows its own super call.
        initializeInjector()
        lockOrientationOnPhone()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onBackPressed() {
        // Only an intent with this extra set to true takes the deep link path; a missing extra
        // counts as false.
        val isDeeplink = intent.getBooleanExtra("EXTRA_IS_DEEPLINK", false)
        if (isDeeplink) {
            // Targets the home activity by class name, asks it to open the shop menu tab, and
            // clears activities above an existing home instance.
            val intent = Intent().apply {
                setClassName(
                    this@BaseActivity,
                    "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity"
                )
                putExtra("TAB_MENU_ID_EXTRA", R.id.menu_shop)
                flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
                flags += Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun lockOrientationOnPhone() {
        // Tablets keep their current orientation; only other devices are forced to portrait.
        if (!DialogUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

}
