/*
 * Wraps the ghost-mode buttons layout, whose top element is a shimmer layout and which exposes no
 * child views found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

/** Binder for ghost_mode_buttons.xml. */
public final class GhostModeButtonsBinding implements ViewBinding {
  @NonNull private final ShimmerLayout rootView;

  @NonNull public final ShimmerLayout issueButtonsViewGhostModeId;

  private GhostModeButtonsBinding(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout issueButtonsViewGhostModeId) {
    this.rootView = rootView;
    this.issueButtonsViewGhostModeId = issueButtonsViewGhostModeId;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GhostModeButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GhostModeButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters. Attaching with addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ghost_mode_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GhostModeButtonsBinding bind(@NonNull View rootView) {
    // No ids are looked up, so this never throws the missing-view exception. Both the root and
    // issueButtonsViewGhostModeId receive the same object, so either field reaches the whole
    // layout. A root that is not a shimmer layout fails the cast with ClassCastException.
    return new GhostModeButtonsBinding((ShimmerLayout) rootView, (ShimmerLayout) rootView);
  }
}
