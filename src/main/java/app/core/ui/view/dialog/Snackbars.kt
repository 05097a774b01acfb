package app.core.ui.view.dialog

import android.app.Activity
import android.view.View
import app.platform.shared.ui.dialogs.DialogUtils
import com.google.android.material.snackbar.Snackbar

/** A snackbar on this screen, not yet shown; see DialogUtils.showSnackbar. */
fun Activity.showSnackbar(
    message: String,
    length: Int,
    maxLines: Int,
    actionText: String? = null,
    listener: View.OnClickListener? = null
): Snackbar? = DialogUtils.showSnackbar(this, message, length, maxLines, actionText, listener)
