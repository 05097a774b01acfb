/*
 * Base for a LinearLayout-backed sign-in button. Subclasses run their injection, may swap the text
 * resource, and then call customize. customize inflates the button layout into this view and wires
 * its click to the AuthButtonContract, so a click calls trackEvent with the source screen before
 * onAuthLoginClicked. changeBackgroundStyle restyles the inflated button.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.AuthButtonBinding
import com.audiencemedia.app2189.R

abstract class AuthButtonView(context: Context, protected val paramSourceScreen: String) : LinearLayout(context) {

    protected var buttonTextResId = R.string.sign_in_button
    private var _binding: AuthButtonBinding? = null
    protected var authButtonAction: AuthButtonContract? = null
    /**
     * Non-null accessor for the inflated layout; it throws until customize has set _binding.
     */
    private val binding get() = _binding!!

    abstract val viewType: Int
    abstract fun initializeInjector()

    protected open fun customize(context: Context, authButtonAction: AuthButtonContract?) {
        this.authButtonAction = authButtonAction
        _binding = AuthButtonBinding.inflate(LayoutInflater.from(context), this, true)
        binding.viewAuthButtonB.text = context.getString(buttonTextResId)
        binding.viewAuthButtonB.setOnClickListener {
            this.authButtonAction?.apply {
                trackEvent(paramSourceScreen)
                onAuthLoginClicked()
            }
        }
    }

    fun changeBackgroundStyle(isPrimary: Boolean) {
        with(binding) {
            if (isPrimary)
                viewAuthButtonB.setButtonAsPrimary(context)
            else
                viewAuthButtonB.setButtonAsSecondary(context)
        }
    }
}
