/*
 * Binds toc_list_ghost_mode, whose root is a ShimmerLayout from the io.supercharge shimmer
 * library. bind does no child lookup, so it cannot fail on a missing id, only on a root that is
 * not a ShimmerLayout.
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

/** Binder for toc_list_ghost_mode.xml. */
public final class TocListGhostModeBinding implements ViewBinding {
  @NonNull private final ShimmerLayout rootView;

  @NonNull public final ShimmerLayout tocGhostModeId;

  private TocListGhostModeBinding(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout tocGhostModeId) {
    this.rootView = rootView;
    this.tocGhostModeId = tocGhostModeId;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TocListGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TocListGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here; addView attaches when asked.
    View root = inflater.inflate(R.layout.toc_list_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TocListGhostModeBinding bind(@NonNull View rootView) {
    // The same root view fills both fields, so tocGhostModeId and getRoot() return one and the
    // same ShimmerLayout.
    return new TocListGhostModeBinding((ShimmerLayout) rootView, (ShimmerLayout) rootView);
  }
}
