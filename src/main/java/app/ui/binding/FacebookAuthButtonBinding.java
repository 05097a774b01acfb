/*
 * Binds facebook_auth_button's LinearLayout root, which holds a LoginButton from the Facebook SDK
 * and a CalnovoConversionButton. inflate builds the tree and bind looks up the LoginButton first
 * and the CalnovoConversionButton second, throwing with the resource name of whichever is missing
 * first.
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
import com.facebook.login.widget.LoginButton;

/**
 * Binding for the Facebook option (facebook_auth_button): the hidden SDK button and the visible one.
 */
public final class FacebookAuthButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LoginButton; a view with this id of another class makes bind throw ClassCastException
   * rather than NullPointerException.
   */
  @NonNull
  public final LoginButton fbLoginButtonFromFbFramework;

  @NonNull
  public final CalnovoConversionButton viewAuthButtonB;

  private FacebookAuthButtonBinding(@NonNull LinearLayout rootView, @NonNull LoginButton fbLoginButtonFromFbFramework,
      @NonNull CalnovoConversionButton viewAuthButtonB) {
    this.rootView = rootView;
    this.fbLoginButtonFromFbFramework = fbLoginButtonFromFbFramework;
    this.viewAuthButtonB = viewAuthButtonB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAuthButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facebook_auth_button, parent, false);
    // attachToParent true requires a non-null parent; with false the parent may be null and only
    // supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookAuthButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fb_login_button_from_fb_framework;
      LoginButton fbLoginButtonFromFbFramework = rootView.findViewById(id);
      if (fbLoginButtonFromFbFramework == null) {
        break missingId;
      }
      id = R.id.view_auth_button_b;
      CalnovoConversionButton viewAuthButtonB = rootView.findViewById(id);
      if (viewAuthButtonB == null) {
        break missingId;
      }
      return new FacebookAuthButtonBinding((LinearLayout) rootView, fbLoginButtonFromFbFramework, viewAuthButtonB);
    }
    // Builds the message inline; id is the last id tried, which is the one whose lookup returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
