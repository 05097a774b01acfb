/*
 * Binds the publication items screen. inflate builds the layout, and bind finds a fragment
 * container, the included app bar, a select-all view, a cover layout and a bottom sheet by id,
 * stopping at the first one missing. The included app bar is wrapped in its own binding; the other
 * views are stored as found. The root is never looked up; it is cast to CoordinatorLayout only
 * when the instance is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.AppBarBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.common.view.SelectAllView;
import com.calnovo.baseapplication.common.presentation.common.view.custom.CalnovoBottomSheet;

public final class ActivityPublicationItemsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout fragmentContainer;

  public final AppBarBinding include;

  public final SelectAllView librarySelectAll;

  public final LinearLayout llCoverForBottomSheet;

  public final CalnovoBottomSheet zbsBottomSheet;

  private ActivityPublicationItemsBinding(CoordinatorLayout rootView,
      FrameLayout fragmentContainer, AppBarBinding include, SelectAllView librarySelectAll,
      LinearLayout llCoverForBottomSheet, CalnovoBottomSheet zbsBottomSheet) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.include = include;
    this.librarySelectAll = librarySelectAll;
    this.llCoverForBottomSheet = llCoverForBottomSheet;
    this.zbsBottomSheet = zbsBottomSheet;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityPublicationItemsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPublicationItemsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached by the inflater. If attachToParent is true it is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_publication_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPublicationItemsBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and id is reassigned before each one. A layout missing both the
      // fragment container and the bottom sheet therefore reports only the fragment container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      AppBarBinding binding_include = AppBarBinding.bind(include);

      id = R.id.library_select_all;
      // findViewById is generic, so assigning its result to SelectAllView casts it. A view of
      // another type under this id throws ClassCastException instead of reaching the missing-view
      // message.
      SelectAllView librarySelectAll = rootView.findViewById(id);
      if (librarySelectAll == null) {
        break missingId;
      }

      id = R.id.ll_cover_for_bottom_sheet;
      LinearLayout llCoverForBottomSheet = rootView.findViewById(id);
      if (llCoverForBottomSheet == null) {
        break missingId;
      }

      id = R.id.zbs_bottom_sheet;
      CalnovoBottomSheet zbsBottomSheet = rootView.findViewById(id);
      if (zbsBottomSheet == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a wrong root type shows up only
      // when all five views are present.
      return new ActivityPublicationItemsBinding((CoordinatorLayout) rootView, fragmentContainer,
          binding_include, librarySelectAll, llCoverForBottomSheet, zbsBottomSheet);
    }
    // Reached only through a break, so id still holds the value assigned just before the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
