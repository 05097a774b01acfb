/*
 * Binds the library tab: a LinearLayout root holding a TabLayout, a SelectAllView, a
 * LockableViewPager, and a LinearLayout with a ProgressBar for sync progress. inflate builds the
 * tree and bind finds the five views in that order, throwing with the resource name of the first
 * missing one. The root and all five references are final, so a binding stays tied to one inflated
 * tree and a fresh inflation needs a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.common.view.SelectAllView;
import com.calnovo.baseapplication.common.presentation.library.view.custom.LockableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the library tab: its tab strip, select-all bar, pages and sync progress.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout libraryTabLayout;

  @NonNull
  public final SelectAllView librarySelectAll;

  @NonNull
  public final LockableViewPager libraryViewPager;

  /**
   * Found by id and separate from rootView, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout librarySyncView;

  @NonNull
  public final ProgressBar librarySyncProgressBar;

  private FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull TabLayout libraryTabLayout,
      @NonNull SelectAllView librarySelectAll, @NonNull LockableViewPager libraryViewPager,
      @NonNull LinearLayout librarySyncView, @NonNull ProgressBar librarySyncProgressBar) {
    this.rootView = rootView;
    this.libraryTabLayout = libraryTabLayout;
    this.librarySelectAll = librarySelectAll;
    this.libraryViewPager = libraryViewPager;
    this.librarySyncView = librarySyncView;
    this.librarySyncProgressBar = librarySyncProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView attaches the root only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.library_tab_layout;
      TabLayout libraryTabLayout = rootView.findViewById(id);
      if (libraryTabLayout == null) {
        break missingId;
      }

      id = R.id.library_select_all;
      SelectAllView librarySelectAll = rootView.findViewById(id);
      if (librarySelectAll == null) {
        break missingId;
      }

      id = R.id.library_view_pager;
      // A view under library_view_pager that is not a LockableViewPager throws ClassCastException
      // here instead of reaching the null check.
      LockableViewPager libraryViewPager = rootView.findViewById(id);
      if (libraryViewPager == null) {
        break missingId;
      }

      id = R.id.library_sync_view;
      LinearLayout librarySyncView = rootView.findViewById(id);
      if (librarySyncView == null) {
        break missingId;
      }

      id = R.id.library_sync_progress_bar;
      ProgressBar librarySyncProgressBar = rootView.findViewById(id);
      if (librarySyncProgressBar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed.
      return new FragmentLibraryBinding((LinearLayout) rootView, libraryTabLayout, librarySelectAll,
          libraryViewPager, librarySyncView, librarySyncProgressBar);
    }
    // Reached only through a break; for example, a layout that has the first three views but lacks
    // library_sync_view reports that id, even if library_sync_progress_bar is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
