/*
 * Wraps the change-password screen's view tree in an object that holds a typed, non-null reference
 * to each control it uses: three password fields with their TextInputLayout wrappers, two text
 * buttons, a title and its container. Both inflate overloads build the tree from the
 * activity_change_password layout and pass it to bind. bind is the only place an instance is
 * created. It looks each view up by ID in a fixed order and either returns a complete binding or
 * throws, naming the first ID it could not find. All fields are final, so a binding never changes
 * after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.R;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; it is the same object as
   * authenticationContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind casts the root itself to fill this field, so it and rootView are one
   * view.
   */
  @NonNull
  public final LinearLayout authenticationContainer;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final PasswordTextInputEditText confirmPasswordField;

  @NonNull
  public final TextInputLayout confirmPasswordTip;

  @NonNull
  public final PasswordTextInputEditText newPasswordField;

  @NonNull
  public final TextInputLayout newPasswordTip;

  @NonNull
  public final PasswordTextInputEditText oldPasswordField;

  @NonNull
  public final TextInputLayout oldPasswordTip;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that each view exists.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authenticationContainer, @NonNull TextView cancelButton,
      @NonNull TextView changePasswordTitle, @NonNull TextView confirmButton,
      @NonNull PasswordTextInputEditText confirmPasswordField,
      @NonNull TextInputLayout confirmPasswordTip,
      @NonNull PasswordTextInputEditText newPasswordField, @NonNull TextInputLayout newPasswordTip,
      @NonNull PasswordTextInputEditText oldPasswordField, @NonNull TextInputLayout oldPasswordTip,
      @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.authenticationContainer = authenticationContainer;
    this.cancelButton = cancelButton;
    this.changePasswordTitle = changePasswordTitle;
    this.confirmButton = confirmButton;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordTip = confirmPasswordTip;
    this.newPasswordField = newPasswordField;
    this.newPasswordTip = newPasswordTip;
    this.oldPasswordField = oldPasswordField;
    this.oldPasswordTip = oldPasswordTip;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater create the root's layout params
    // from parent, while attaching is left to the next step.
    View root = inflater.inflate(com.audiencemedia.app2189.R.layout.activity_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout authenticationContainer = (LinearLayout) rootView;

      // The IDs below come from several R classes; each lookup succeeds only if that integer
      // matches the ID of the root or one of its descendants.
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.change_password_title;
      TextView changePasswordTitle = rootView.findViewById(id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = com.calnovo.sdk.R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.confirm_password_field;
      PasswordTextInputEditText confirmPasswordField = rootView.findViewById(id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.confirm_password_tip;
      TextInputLayout confirmPasswordTip = rootView.findViewById(id);
      if (confirmPasswordTip == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.new_password_field;
      PasswordTextInputEditText newPasswordField = rootView.findViewById(id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.new_password_tip;
      TextInputLayout newPasswordTip = rootView.findViewById(id);
      if (newPasswordTip == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.old_password_field;
      PasswordTextInputEditText oldPasswordField = rootView.findViewById(id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.old_password_tip;
      TextInputLayout oldPasswordTip = rootView.findViewById(id);
      if (oldPasswordTip == null) {
        break missingId;
      }

      id = com.audiencemedia.app2189.R.id.title_container;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((LinearLayout) rootView, authenticationContainer,
          cancelButton, changePasswordTitle, confirmButton, confirmPasswordField,
          confirmPasswordTip, newPasswordField, newPasswordTip, oldPasswordField, oldPasswordTip,
          titleContainer);
    }
    // Reached only through a break, with id still holding the last ID tried. For example, if
    // old_password_tip is absent, every earlier lookup has passed, title_container is never tried,
    // and the message ends with the full package:type/entry name of old_password_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
