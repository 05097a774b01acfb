/*
 * Replaces the texts of child views for each sign-in state. textViewRefs maps each state to a view
 * id, and overrideTexts finds that child under the given root and writes the string into it.
 */
package com.calnovo.baseapplication.common.presentation.common.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.account.validation.SignInState
import app.resources.hide
import app.resources.show
import com.google.android.material.textfield.TextInputLayout

interface TextOverridable {
  val textViewRefs: Map<SignInState, Int?>

  fun overrideTexts(
    viewToOverride: View,
    textsToOverride: Map<SignInState, Int>
  ) {
    for (textToOverride in textsToOverride) {
      // States that are missing, mapped to null, or whose id is not found under the root are
      // skipped.
      textViewRefs[textToOverride.key]?.let { textViewRef ->
        val viewToOverrideText: View? = viewToOverride.findViewById(textViewRef)
        viewToOverrideText?.let { viewToChange ->
          val newText: String = viewToOverride.context.getString(textToOverride.value)

          // Hide the view if the text is empty
          if (newText.isNotEmpty()) {
            viewToChange.show()
          } else {
            viewToChange.hide()
            // Returns from the let only, so the loop goes on to the next entry.
            return@let
          }

          when (viewToChange) {
            is TextInputLayout -> viewToChange.hint = newText
            is TextView -> viewToChange.text = newText
            is Button -> viewToChange.text = newText
          }
        }
      }
    }
  }
}
