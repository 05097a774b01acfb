/*
 * Binds the international store screen: a CoordinatorLayout root holding a recycler view, a
 * swipe-refresh layout and two included layouts, the app bar and an error view, each exposed
 * through its own binding type. bind casts the root and looks up the other views by ID. For each
 * included layout it finds that layout's root view and hands it to that layout's binder, so
 * callers reach the nested views through toolbarLayout and viewstubErrorView. A missing required
 * ID ends in a NullPointerException that names it.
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

import app.resources.AppBarBinding;

/** Binder for activity_international_store.xml. */
public final class InternationalStoreBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull public final AppBarBinding toolbarLayout;

  @NonNull public final ErrorViewBinding viewstubErrorView;

  /**
   * Private; instances come only from bind.
   */
  private InternationalStoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppBarBinding toolbarLayout,
      @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternationalStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent
    // because the view is added by hand.
    View root = inflater.inflate(R.layout.activity_international_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalStoreBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path names the first missing view.
    int id;
    missingId: {
      // The coordinatorLayout field is the root itself, so the field and getRoot return the same
      // object. A root of another type fails this cast before any lookup runs.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View because the included layout's children are resolved by its own
      // binder; a null here is reported under toolbar_layout.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included layout's root goes to its binder, and the result becomes the toolbarLayout
      // field.
      AppBarBinding binding_toolbarLayout = AppBarBinding.bind(toolbarLayout);

      id = R.id.viewstub_error_view;
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      // Same pattern for the error-view include; its binder's result is stored in
      // viewstubErrorView.
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      return new InternationalStoreBinding((CoordinatorLayout) rootView, coordinatorLayout,
          recyclerView, swipeRefreshLayout, binding_toolbarLayout, binding_viewstubErrorView);
    }
    // The message carries the full resource name of whichever ID was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
