/*
 * Holds typed references to the views of the partial sign-up layout: a close image, a title, two
 * input layouts each wrapping a text field, a continue button and a recycler list. inflate builds
 * the view tree and hands its root to bind. bind looks up each view by id in a fixed order and
 * either returns a binding with every field set or throws, naming the first id it could not find.
 * Callers read the public final fields after construction, and getRoot returns the scroll view at
 * the top of the tree, which is the view to attach or show.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.NNTextInputLayout;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the partial sign-up form (fragment_partial_sign_up).
 */
public final class FragmentPartialSignUpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView partialSignUpTitle;

  @NonNull
  public final NNTextInputLayout emailTip;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final NNTextInputLayout accountIdTip;

  @NonNull
  public final TextInputEditText accountIdField;

  @NonNull
  public final CalnovoConversionButton continueButton;

  @NonNull
  public final RecyclerView partialSignUpExtraAuthOptionsRv;

  /**
   * Private so that instances come only from bind, which has already checked every one of these
   * arguments for null.
   */
  private FragmentPartialSignUpBinding(@NonNull ScrollView rootView, @NonNull ImageView closeButton,
      @NonNull TextView partialSignUpTitle, @NonNull NNTextInputLayout emailTip,
      @NonNull TextInputEditText emailField, @NonNull NNTextInputLayout accountIdTip,
      @NonNull TextInputEditText accountIdField, @NonNull CalnovoConversionButton continueButton,
      @NonNull RecyclerView partialSignUpExtraAuthOptionsRv) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.partialSignUpTitle = partialSignUpTitle;
    this.emailTip = emailTip;
    this.emailField = emailField;
    this.accountIdTip = accountIdTip;
    this.accountIdField = accountIdField;
    this.continueButton = continueButton;
    this.partialSignUpExtraAuthOptionsRv = partialSignUpExtraAuthOptionsRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartialSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout parameters for the root. Attaching is then done by hand, so bind receives the
    // inflated root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_partial_sign_up, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so attaching
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartialSignUpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup comes back null, the break leaves the labelled
    // block with this still set, so the exception below names exactly that view.
    int id;
    missingId: {
      id = R.id.close_button;
      // findViewById searches the whole subtree under rootView, so nested views are found too. A
      // view with this id but another type fails the assignment cast with ClassCastException
      // instead of reaching the null check.
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.partial_sign_up_title;
      TextView partialSignUpTitle = rootView.findViewById(id);
      if (partialSignUpTitle == null) {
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
      id = R.id.accountId_tip;
      NNTextInputLayout accountIdTip = rootView.findViewById(id);
      if (accountIdTip == null) {
        break missingId;
      }
      id = R.id.accountId_field;
      TextInputEditText accountIdField = rootView.findViewById(id);
      if (accountIdField == null) {
        break missingId;
      }
      id = R.id.continue_button;
      CalnovoConversionButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.partial_sign_up_extra_auth_options_rv;
      RecyclerView partialSignUpExtraAuthOptionsRv = rootView.findViewById(id);
      if (partialSignUpExtraAuthOptionsRv == null) {
        break missingId;
      }
      // The cast requires the bound root to be a ScrollView. A different root type throws
      // ClassCastException here, and only after all eight child lookups have succeeded.
      return new FragmentPartialSignUpBinding((ScrollView) rootView, closeButton, partialSignUpTitle,
          emailTip, emailField, accountIdTip, accountIdField, continueButton, partialSignUpExtraAuthOptionsRv);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry, so the message shows the id as declared rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
