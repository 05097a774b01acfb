/*
 * Clears the error shown on the given TextInputLayout after every edit to the text it watches. The
 * other two callbacks do nothing.
 */
package core.modules.app.base.ui.profile.payment.watcher

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the field's error once the user types in it again.
 */
class DefaultTextWatcher(private val textInputLayout: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Runs on each change, even when no error is showing, and null removes any shown error.
        textInputLayout.error = null
    }
}
