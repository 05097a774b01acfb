package app.platform.shared.ui.dialogs

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.audiencemedia.app2189.R
import com.calnovo.common.presentation.view.MainCoordinatorLayoutListener
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The blocking loading dialog and the snackbars the screens show, and the device checks they need.
 */
object DialogUtils {

    /** At most one loading dialog per activity. */
    @Suppress("DEPRECATION")
    private val loadingDialogs = WeakHashMap<Activity, WeakReference<ProgressDialog>>()

    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.is_tablet)

    /**
     * Shows the activity's loading dialog, unless it is finishing or already shows one.
     */
    @Suppress("DEPRECATION")
    @JvmOverloads
    fun showLoading(
        activity: Activity,
        cancelable: Boolean = true,
        message: String? = null,
        cancelListener: DialogInterface.OnCancelListener? = null
    ) {
        if (activity.isFinishing || loadingDialogs[activity]?.get()?.isShowing == true) return
        loadingDialogs[activity] = WeakReference(ProgressDialog(activity).apply {
            isIndeterminate = true
            setCancelable(cancelable)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(cancelListener)
            message?.let { setMessage(it) }
            show()
        })
    }

    fun hideLoading(activity: Activity) {
        loadingDialogs.remove(activity)?.get()?.dismiss()
    }

    /**
     * A snackbar in the screen's coordinator layout, else in its content view; null when the
     * activity has no content view yet. The caller shows it.
     */
    @JvmOverloads
    fun showSnackbar(
        activity: Activity,
        message: String,
        length: Int,
        maxLines: Int,
        actionText: String? = null,
        listener: View.OnClickListener? = null
    ): Snackbar? {
        val parent = (activity as? MainCoordinatorLayoutListener)?.getCoordinatorLayout()
            ?: activity.findViewById<View>(android.R.id.content)
            ?: return null
        return Snackbar.make(parent, message, length).apply {
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
            if (actionText != null) setAction(actionText, listener)
        }
    }

    /** Colours the status bar, as the splash screen does with its background colour. */
    fun applyColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
