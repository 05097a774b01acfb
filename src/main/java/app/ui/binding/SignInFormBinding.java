/*
 * Collects the sign-in form: the title area with its close button, email and password fields with
 * their surrounding input layouts, the forgot and sign-in buttons, and a list of extra sign-in
 * options, all under a ScrollView root. inflate builds the sign-in form layout and hands the root
 * to bind. bind resolves eleven ids in a fixed order and throws a NullPointerException naming the
 * first missing view. The private constructor is only called once every lookup has succeeded, so
 * each field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.textfield.TextInputEditText;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.NNTextInputLayout;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

/**
 * A view binding for SignInForm.
 */
public final class SignInFormBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so the form's layout must have a ScrollView at its root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final NNTextInputLayout emailTip;

  @NonNull
  public final TextView forgotButton;

  /**
   * Only the RecyclerView itself is bound; its adapter and items are not set here.
   */
  @NonNull
  public final RecyclerView fragmentSigninFormExtraAuthOptionsRv;

  /**
   * Looked up as PasswordTextInputEditText, so a plain TextInputEditText under this id fails the
   * cast in bind.
   */
  @NonNull
  public final PasswordTextInputEditText passwordField;

  @NonNull
  public final NNTextInputLayout passwordTip;

  @NonNull
  public final CalnovoConversionButton signInButton;

  @NonNull
  public final TextView signInDescription;

  @NonNull
  public final TextView signInTitle;

  @NonNull
  public final RelativeLayout titleContainer;

  private SignInFormBinding(@NonNull ScrollView rootView, @NonNull ImageView closeButton,
      @NonNull TextInputEditText emailField, @NonNull NNTextInputLayout emailTip,
      @NonNull TextView forgotButton, @NonNull RecyclerView fragmentSigninFormExtraAuthOptionsRv,
      @NonNull PasswordTextInputEditText passwordField, @NonNull NNTextInputLayout passwordTip,
      @NonNull CalnovoConversionButton signInButton, @NonNull TextView signInDescription,
      @NonNull TextView signInTitle, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailField = emailField;
    this.emailTip = emailTip;
    this.forgotButton = forgotButton;
    this.fragmentSigninFormExtraAuthOptionsRv = fragmentSigninFormExtraAuthOptionsRv;
    this.passwordField = passwordField;
    this.passwordTip = passwordTip;
    this.signInButton = signInButton;
    this.signInDescription = signInDescription;
    this.signInTitle = signInTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which is called only when attachToParent is true and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInFormBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so its id can be reported.
    int id;
    missingId: {
      id = R.id.close_button;
      // findViewById also searches the descendants of rootView, and its result is cast to the
      // declared type on assignment, so a view of the wrong class under any of these ids throws
      // ClassCastException.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.email_tip;
      NNTextInputLayout emailTip = rootView.findViewById(id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      TextView forgotButton = rootView.findViewById(id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.fragment_signin_form_extra_auth_options_rv;
      RecyclerView fragmentSigninFormExtraAuthOptionsRv = rootView.findViewById(id);
      if (fragmentSigninFormExtraAuthOptionsRv == null) {
        break missingId;
      }

      // If both password views are missing, only password_field is reported, because the block is
      // left here before password_tip is checked.
      id = R.id.password_field;
      PasswordTextInputEditText passwordField = rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.password_tip;
      NNTextInputLayout passwordTip = rootView.findViewById(id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      CalnovoConversionButton signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_description;
      TextView signInDescription = rootView.findViewById(id);
      if (signInDescription == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      TextView signInTitle = rootView.findViewById(id);
      if (signInTitle == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a ScrollView makes this
      // cast throw.
      return new SignInFormBinding((ScrollView) rootView, closeButton, emailField, emailTip,
          forgotButton, fragmentSigninFormExtraAuthOptionsRv, passwordField, passwordTip,
          signInButton, signInDescription, signInTitle, titleContainer);
    }
    // id holds the value of the lookup that failed, so the message names that view's resource
    // rather than an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
