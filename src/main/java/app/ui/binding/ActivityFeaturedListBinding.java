/*
 * Collects the featured-list screen's root layout, fragment container and app bar into one object,
 * so callers use typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which searches the root for each required view in a fixed order. bind either builds the binding
 * or throws a NullPointerException naming the first view it could not find. The app bar is wrapped
 * in its own AppBarBinding, built from the included view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.resources.AppBarBinding;

import com.audiencemedia.app2189.R;

/**
 * A view binding for ActivityFeaturedList.
 */
public final class ActivityFeaturedListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root view to ConstraintLayout, so a layout with
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppBarBinding toolbarContainer;

  private ActivityFeaturedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppBarBinding toolbarContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters;
    // attaching is done separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_featured_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so its id can be reported.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar's own children are reached through this nested binding, not through fields of
      // this class.
      AppBarBinding binding_toolbarContainer = AppBarBinding.bind(toolbarContainer);

      return new ActivityFeaturedListBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_toolbarContainer);
    }
    // id still holds the value assigned just before the break, so the message names the missing
    // view; if only toolbar_container is absent, the reported name ends in toolbar_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
