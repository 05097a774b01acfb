/*
 * Base view for an authentication prompt that shows a title followed by an action word in one text
 * view and makes the action word clickable. Subclasses set the two string resource ids and then
 * call customize, which inflates the layout and builds the link. A click first tracks the event
 * with the source screen, then notifies the AuthLabelAction.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.modules.base.databinding.AuthLabelBinding
import app.resources.setClickableSpan
import com.audiencemedia.app2189.R

abstract class AuthLabelView(context: Context, protected val paramSourceScreen: String) : LinearLayout(context) {
  private var _binding: AuthLabelBinding? = null
  private val binding: AuthLabelBinding
    get() = _binding!!

  protected var labelTitleResId = R.string.sign_up_title
  protected var labelActionResId = R.string.sign_up_button

  private var authLabelAction: AuthLabelAction? = null

  abstract fun initializeInjector()
  abstract val viewType: Int

  /**
   * Both resource ids are read here, so subclasses must change them before calling this. The
   * binding getter asserts non-null, so the view has no usable binding until this has run.
   */
  protected open fun customize(context: Context, authLabelAction: AuthLabelAction?) {
    this.authLabelAction = authLabelAction
    _binding = AuthLabelBinding.inflate(LayoutInflater.from(context), this, true)
    this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    val labelTitle = context.getString(labelTitleResId)
    val label = context.getString(labelActionResId)
    binding.authLabelTitle.text = "$labelTitle $label"
    createLink(authLabelAction)
  }

  private fun createLink(authLabelAction: AuthLabelAction?) {
    val label = context.getString(labelActionResId)
    // With a null action the click does nothing; otherwise tracking runs before the click
    // callback.
    setClickableSpan(binding.authLabelTitle, label) {
      authLabelAction?.trackEvent(paramSourceScreen)
      authLabelAction?.onAuthActionLabelClicked()
    }
  }
}
