package app.resources

import android.view.View
import androidx.fragment.app.Fragment
import app.platform.shared.ui.dialogs.DialogUtils
import com.audiencemedia.app2189.R

/**
 * Snackbars for fragments, in their host's coordinator layout.
 */
object SnackbarFactory {

    /**
     * Null when the fragment is not attached. anchorId names a view of the host the snackbar
     * shows above.
     */
    fun makeSnackbar(
        fragment: Fragment,
        message: String,
        duration: Int,
        anchorId: Int?,
        actionText: String?,
        listener: View.OnClickListener?
    ) = fragment.activity?.let { activity ->
        DialogUtils.showSnackbar(
            activity,
            message,
            duration,
            activity.resources.getInteger(R.integer.snackbar_max_lines),
            actionText,
            listener
        )?.apply { anchorId?.let { setAnchorView(it) } }
    }
}
