/*
 * Wraps the magazine profile info ghost-mode layout: a shimmer layout root, with no views looked
 * up by id.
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

/** Binder for magazine_profile_info_ghost_mode.xml. */
public final class MagazineProfileInfoGhostModeBinding implements ViewBinding {
  @NonNull private final ShimmerLayout rootView;

  @NonNull public final ShimmerLayout magazizeProfileInfoGhostModeId;

  /**
   * In bind this parameter receives the same object as the root, so magazizeProfileInfoGhostModeId
   * and getRoot return one view.
   */
  private MagazineProfileInfoGhostModeBinding(@NonNull ShimmerLayout rootView, @NonNull ShimmerLayout magazizeProfileInfoGhostModeId) {
    this.rootView = rootView;
    this.magazizeProfileInfoGhostModeId = magazizeProfileInfoGhostModeId;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagazineProfileInfoGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineProfileInfoGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent, if any, for layout parameters only. Attaching happens below and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.magazine_profile_info_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagazineProfileInfoGhostModeBinding bind(@NonNull View rootView) {
    // Never throws the missing-view exception, because no id is searched. A root of another type
    // throws ClassCastException at the cast.
    return new MagazineProfileInfoGhostModeBinding((ShimmerLayout) rootView, (ShimmerLayout) rootView);
  }
}
