package app.common.extensions

import android.content.Context
import android.view.View
import app.core.base.common.presentation.shared.util.PriceFormatter

/** Hides the soft keyboard shown for [view]. */
fun Context.closeKeyBoard(view: View) = PriceFormatter.closeKeyBoard(this, view)

/** The app's text for a server error code, else the server's own message. */
fun Context.getErrorFromResource(errorCode: String, errorMessage: String) =
    PriceFormatter.getErrorFromResource(this, errorCode, errorMessage)
