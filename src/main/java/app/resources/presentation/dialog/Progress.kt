/*
 * Shows and hides an activity's loading dialog through DialogUtils, cancelable unless told
 * otherwise.
 */
package app.resources.presentation.dialog

import android.app.Activity
import app.platform.shared.ui.dialogs.DialogUtils

fun Activity.showProgress(cancelable: Boolean = true) = DialogUtils.showLoading(this, cancelable)

fun Activity.hideProgress() = DialogUtils.hideLoading(this)
