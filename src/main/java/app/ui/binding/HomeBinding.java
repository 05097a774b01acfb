/*
 * Binds the home screen layout, a CoordinatorLayout root, to typed fields for the bottom
 * navigation bar, content area, inner coordinator, fragment container, bottom-sheet cover, view
 * pager and bottom sheet. Callers use inflate to create the layout, or bind to wrap a layout that
 * is already inflated; both paths end in bind. bind resolves the seven children in a fixed order
 * and throws as soon as one is missing. Because each lookup is required, a constructed binding
 * never holds a null field, and getRoot returns the outer CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomNavigationView;
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheet;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeViewPager;

/** Binder for activity_home.xml. */
public final class HomeBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final CalnovoBottomNavigationView bottomBar;

  @NonNull public final RelativeLayout content;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final FrameLayout fragmentContainer;

  @NonNull public final LinearLayout llCoverForBottomSheet;

  @NonNull public final HomeViewPager viewpager;

  @NonNull public final CalnovoBottomSheet zbsBottomSheet;

  /**
   * Private; only bind calls it, after every child has been found.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalnovoBottomNavigationView bottomBar, @NonNull RelativeLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout llCoverForBottomSheet, @NonNull HomeViewPager viewpager,
      @NonNull CalnovoBottomSheet zbsBottomSheet) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.llCoverForBottomSheet = llCoverForBottomSheet;
    this.viewpager = viewpager;
    this.zbsBottomSheet = zbsBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the code after the labeled block can report the ID that
    // failed. Only the first missing view is reported, because the block is left at that point.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      CalnovoBottomNavigationView bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // This ID is taken from the com.calnovo.sdk R class rather than the app's own R class, so the
      // content view must carry that resource ID.
      id = com.calnovo.sdk.R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // This coordinator is found by ID; the root is passed to the constructor separately through
      // the cast below.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_cover_for_bottom_sheet;
      LinearLayout llCoverForBottomSheet = rootView.findViewById(id);
      if (llCoverForBottomSheet == null) {
        break missingId;
      }

      id = R.id.viewpager;
      HomeViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.zbs_bottom_sheet;
      CalnovoBottomSheet zbsBottomSheet = rootView.findViewById(id);
      if (zbsBottomSheet == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new HomeBinding((CoordinatorLayout) rootView, bottomBar, content, coordinatorLayout,
          fragmentContainer, llCoverForBottomSheet, viewpager, zbsBottomSheet);
    }
    // For example, if fragment_container is absent, id still holds that ID and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
