/*
 * Holds typed references into the library items layout: the CoordinatorLayout root, a
 * RecyclerView, a SwipeRefreshLayout, and two child views wrapped by their own binding classes.
 * inflate builds the tree and ends in bind. bind checks the ids in order and throws a
 * NullPointerException naming the first absent one, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class FragmentLibraryItemsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding for the child found under viewstub_empty_library, not the child view itself; the view
   * is reachable through that binding's getRoot.
   */
  @NonNull
  public final EmptyLibraryStubBinding viewstubEmptyLibrary;

  @NonNull
  public final ErrorViewBinding viewstubErrorView;

  private FragmentLibraryItemsBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, EmptyLibraryStubBinding viewstubEmptyLibrary,
      ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewstubEmptyLibrary = viewstubEmptyLibrary;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for parent without attaching it;
    // attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root cast happens first, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any id is checked. After the cast, coordinatorLayout and getRoot
      // refer to the same object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_library;
      View viewstubEmptyLibrary = rootView.findViewById(id);
      if (viewstubEmptyLibrary == null) {
        break missingId;
      }
      // EmptyLibraryStubBinding.bind runs its own required-view checks, and a failure inside it
      // names that inner id rather than viewstub_empty_library.
      EmptyLibraryStubBinding binding_viewstubEmptyLibrary = EmptyLibraryStubBinding.bind(viewstubEmptyLibrary);

      id = R.id.viewstub_error_view;
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      return new FragmentLibraryItemsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          recyclerView, swipeRefreshLayout, binding_viewstubEmptyLibrary, binding_viewstubErrorView);
    }
    // Example: if recycler_view is present but swipe_refresh_layout is not, id was last set to
    // R.id.swipe_refresh_layout. The message names swipe_refresh_layout, and the last two ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
