/*
 * Binds authentication_activity: a FrameLayout root containing two FrameLayouts, the
 * authentication container and the fragment container. inflate, with or without a parent, inflates
 * the layout and passes its root to bind. bind looks up both containers and returns the binding,
 * or throws a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import android.widget.FrameLayout;

/**
 * A view binding for the authentication screen: the outer container and the fragment container.
 */
public final class AuthenticationActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout authenticationContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  private AuthenticationActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout authenticationContainer, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.authenticationContainer = authenticationContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and adding the view by hand keeps the returned root the layout's
    // own view.
    View root = inflater.inflate(R.layout.authentication_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first view that is missing and names its id.
   */
  @NonNull
  public static AuthenticationActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to the shared throw, with id still set to
    // the view just searched.
    missingId: {
      id = R.id.authentication_container;
      FrameLayout authenticationContainer = rootView.findViewById(id);
      if (authenticationContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root itself must be a FrameLayout for this
      // cast.
      return new AuthenticationActivityBinding((FrameLayout) rootView, authenticationContainer, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
