/*
 * Top-level shortcuts that show and hide DialogUtils' loading dialog on an activity, passing the
 * optional cancel listener through.
 */
package com.calnovo.core.ui.extension

import android.app.Activity
import android.content.DialogInterface
import app.platform.shared.ui.dialogs.DialogUtils

fun showProgressDialog(activity: Activity, onCancel: DialogInterface.OnCancelListener?) =
    DialogUtils.showLoading(activity, cancelListener = onCancel)

fun hideProgressDialog(activity: Activity) = DialogUtils.hideLoading(activity)
