package app.core.ui.util.extensions

import android.app.Activity
import app.platform.shared.ui.dialogs.DialogUtils
import com.google.android.material.snackbar.Snackbar

/** A snackbar on this screen, not yet shown; see DialogUtils.showSnackbar. */
fun Activity.createSnackbar(message: String, length: Int, maxLines: Int): Snackbar? =
    DialogUtils.showSnackbar(this, message, length, maxLines)
