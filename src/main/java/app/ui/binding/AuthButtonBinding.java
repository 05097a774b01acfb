/*
 * Binds auth_button, a LinearLayout root around one CalnovoConversionButton. inflate inflates
 * without attaching, adds the root to the parent when asked, and binds it. bind looks the button
 * up by id and throws a NullPointerException naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

/**
 * Binding for a sign-in option button (auth_button).
 */
public final class AuthButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalnovoConversionButton viewAuthButtonB;

  private AuthButtonBinding(@NonNull LinearLayout rootView, @NonNull CalnovoConversionButton viewAuthButtonB) {
    this.rootView = rootView;
    this.viewAuthButtonB = viewAuthButtonB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no overload without a parent here, so callers pass one themselves; it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.auth_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthButtonBinding bind(@NonNull View rootView) {
    int id = R.id.view_auth_button_b;
    CalnovoConversionButton viewAuthButtonB = rootView.findViewById(id);
    if (viewAuthButtonB == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root is cast to LinearLayout, so a root of another type throws a ClassCastException.
    return new AuthButtonBinding((LinearLayout) rootView, viewAuthButtonB);
  }
}
