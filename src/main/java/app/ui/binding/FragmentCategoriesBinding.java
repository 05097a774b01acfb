/*
 * Binds the categories screen: a FrameLayout root with a RecyclerView, a SwipeRefreshLayout and an
 * included error view wrapped in ErrorViewBinding. bind checks categoriesRecyclerView,
 * swipeRefreshLayoutCategories and viewstubErrorView in that order and throws with the first
 * missing id's resource name. It then binds the error view's own children. These ids are
 * camelCase, unlike the snake_case ids FeaturedArticlesBinding uses for similar views, so the R.id
 * constants differ between the two screens.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for fragment_categories.xml. */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView categoriesRecyclerView;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayoutCategories;

  /**
   * Nested binding over the view found by id viewstubErrorView, which must be a LinearLayout to
   * pass ErrorViewBinding.bind's cast.
   */
  @NonNull public final ErrorViewBinding viewstubErrorView;

  private FragmentCategoriesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView categoriesRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayoutCategories, @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.swipeRefreshLayoutCategories = swipeRefreshLayoutCategories;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = rootView.findViewById(id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutCategories;
      SwipeRefreshLayout swipeRefreshLayoutCategories = rootView.findViewById(id);
      if (swipeRefreshLayoutCategories == null) {
        break missingId;
      }

      id = R.id.viewstubErrorView;
      // A plain View lookup; type checks are left to ErrorViewBinding.bind.
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      // May throw naming one of the error layout's children instead of an id in this layout.
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      // The FrameLayout cast runs only once every lookup and the nested bind have succeeded.
      return new FragmentCategoriesBinding((FrameLayout) rootView, categoriesRecyclerView, swipeRefreshLayoutCategories, binding_viewstubErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
