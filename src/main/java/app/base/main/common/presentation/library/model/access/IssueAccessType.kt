package app.base.main.common.presentation.library.model.access

import android.os.Parcelable

/**
 * How the user holds a library issue: owned, or checked out (read while a subscription lasts).
 */
abstract class IssueAccessType(val isCheckout: Boolean) : Parcelable
