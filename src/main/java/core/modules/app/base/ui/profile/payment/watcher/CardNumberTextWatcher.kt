package core.modules.app.base.ui.profile.payment.watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the card number field to digits: anything else typed or pasted is dropped.
 */
class CardNumberTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        for (i in s.length - 1 downTo 0) {
            if (!s[i].isDigit()) s.delete(i, i + 1)
        }
    }
}
