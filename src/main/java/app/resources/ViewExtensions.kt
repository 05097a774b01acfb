/*
 * Shorthand for showing and hiding views, for the loading dialog on activities and fragments, and
 * for a tappable link inside a text view. The vararg forms apply the single-view extensions to
 * each view in turn, and every loading call goes through DialogUtils.
 */
package app.resources

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.platform.shared.ui.dialogs.DialogUtils

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE rather than INVISIBLE, so the view also gives up its space in the layout.
 */
fun View.hide() {
    visibility = View.GONE
}

fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

fun View.showView() = this.show()

fun View.hideView() = this.hide()

fun showView(vararg views: View) = views.forEach { it.show() }

fun hideView(vararg views: View) = views.forEach { it.hide() }

/**
 * INVISIBLE and GONE both count as not visible, and the parents' visibility is not checked.
 */
fun isViewVisible(view: View) = view.visibility == View.VISIBLE

fun AppCompatActivity.showLoading() = DialogUtils.showLoading(this)

fun AppCompatActivity.hideLoading() = DialogUtils.hideLoading(this)

fun AppCompatActivity.showLoadingDialog(cancelable: Boolean = true, message: String? = null) =
    DialogUtils.showLoading(this, cancelable, message)

fun AppCompatActivity.hideLoadingDialog() = DialogUtils.hideLoading(this)

/**
 * When the fragment has no activity, nothing is shown and the result is null.
 */
fun Fragment.showLoadingDialog(cancelable: Boolean = true) =
    activity?.let { DialogUtils.showLoading(it, cancelable) }

fun Fragment.hideLoadingDialog() = activity?.let { DialogUtils.hideLoading(it) }

/**
 * Makes the first occurrence of linkText in textView's text a link that runs onClick. Does
 * nothing when the text does not contain it.
 */
fun setClickableSpan(textView: TextView, linkText: String, onClick: () -> Unit) {
    val text = textView.text
    val start = text.indexOf(linkText)
    if (start < 0) return
    // Reuses the text when it already is a SpannableString; otherwise wraps it in a new one to
    // carry the span.
    val spannable = text as? SpannableString ?: SpannableString(text)
    spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = spannable
    // Without LinkMovementMethod the text view does not pass taps on to the ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
