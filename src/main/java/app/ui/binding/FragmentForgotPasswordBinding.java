/*
 * Binds the forgot-password form: a ScrollView root with a back ImageView, title and description
 * TextViews, an email field with an NNTextInputLayout, and a CalnovoConversionButton for sending.
 * inflate builds the tree and bind looks up the six views in order, throwing with the resource
 * name of the first missing one, so a returned binding holds all six. The root type is checked
 * only by the ScrollView cast, which runs after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.NNTextInputLayout;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the forgot-password form (fragment_forgot_password).
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView forgotPasswordTitle;

  @NonNull
  public final TextView forgotPasswordDescription;

  /**
   * Typed as NNTextInputLayout, not Material's TextInputLayout; a view under email_tip that is not
   * an NNTextInputLayout makes bind throw ClassCastException.
   */
  @NonNull
  public final NNTextInputLayout emailTip;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final CalnovoConversionButton sendButton;

  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView, @NonNull ImageView backButton,
      @NonNull TextView forgotPasswordTitle, @NonNull TextView forgotPasswordDescription,
      @NonNull NNTextInputLayout emailTip, @NonNull TextInputEditText emailField,
      @NonNull CalnovoConversionButton sendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.forgotPasswordTitle = forgotPasswordTitle;
    this.forgotPasswordDescription = forgotPasswordDescription;
    this.emailTip = emailTip;
    this.emailField = emailField;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated ScrollView rather than the parent, and bind
    // needs that view as its root.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is checked first; the order of these checks decides which id is named when
      // several views are missing.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.forgot_password_title;
      TextView forgotPasswordTitle = rootView.findViewById(id);
      if (forgotPasswordTitle == null) {
        break missingId;
      }
      id = R.id.forgot_password_description;
      TextView forgotPasswordDescription = rootView.findViewById(id);
      if (forgotPasswordDescription == null) {
        break missingId;
      }
      id = R.id.email_tip;
      NNTextInputLayout emailTip = rootView.findViewById(id);
      if (emailTip == null) {
        break missingId;
      }
      id = R.id.email_field;
      TextInputEditText emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }
      id = R.id.send_button;
      CalnovoConversionButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }
      return new FragmentForgotPasswordBinding((ScrollView) rootView, backButton, forgotPasswordTitle,
          forgotPasswordDescription, emailTip, emailField, sendButton);
    }
    // id holds the id of the lookup that returned null, turned into its resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
