package app.core.base.common.presentation.shared.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formatting and small view helpers the screens share: prices in their currency, masked e-mails,
 * bold price parts, error texts, the keyboard and label contrast.
 */
object PriceFormatter {

    /**
     * The amount in the device's number format with the symbol of the given ISO currency, e.g.
     * "USD" and 4.99 give "$4.99" in the US. An unknown code is written before the amount.
     */
    fun formatPrice(currencyCode: String, price: Double): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        return try {
            format.currency = Currency.getInstance(currencyCode)
            format.format(price)
        } catch (e: IllegalArgumentException) {
            "$currencyCode ${String.format(Locale.getDefault(), "%.2f", price)}"
        }
    }

    fun closeKeyBoard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The text of the string resource named after the error code, else the server's message.
     */
    fun getErrorFromResource(context: Context, errorCode: String, errorMessage: String): String {
        val id = context.resources.getIdentifier(errorCode, "string", context.packageName)
        return if (id != 0) context.getString(id) else errorMessage
    }

    /**
     * True when white text reads well on the colour: its relative luminance is at most one half.
     */
    fun isVisibleWithWhiteLabel(color: Int): Boolean {
        val luminance = (0.2126 * Color.red(color) + 0.7152 * Color.green(color) + 0.0722 * Color.blue(color)) / 255
        return luminance <= 0.5
    }

    /**
     * Keeps the first and last letters of the name and the domain: "jane.doe@mail.com" gives
     * "j******e@mail.com".
     */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        if (at < 2) return email
        return email[0] + "*".repeat(at - 2) + email.substring(at - 1)
    }

    /**
     * Shows the text view's text with its first occurrence of the substring in bold.
     */
    fun setTextViewWithSubstringBold(textView: TextView, substring: String) {
        val text = textView.text.toString()
        val start = text.indexOf(substring)
        if (substring.isEmpty() || start < 0) return
        val spannable = SpannableString(text)
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }
}
