/*
 * Binds the auth_label layout, a LinearLayout root holding one title TextView. The views are
 * looked up once and kept in final fields. Callers either inflate the layout, optionally adding it
 * to a parent, or bind a view that is already inflated; both paths end in bind.
 */
package app.modules.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view binding for a sign-in or sign-up option label.
 */
public final class AuthLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authLabelTitle;

  private AuthLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView authLabelTitle) {
    this.rootView = rootView;
    this.authLabelTitle = authLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view only when asked. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.auth_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view that is missing and names its id.
   */
  @NonNull
  public static AuthLabelBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the error below, which names the id's
    // resource.
    missingId: {
      id = R.id.auth_label_title;
      TextView authLabelTitle = rootView.findViewById(id);
      if (authLabelTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new AuthLabelBinding((LinearLayout) rootView, authLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
