/*
 * Binds featured_articles: a FrameLayout root holding a RecyclerView, a SwipeRefreshLayout, a
 * TextView for the empty state and an included error view. bind checks the four ids in order and
 * throws with the first missing id's resource name. It then hands the error view to
 * ErrorViewBinding.bind, so a failure inside that layout comes from the nested call and names its
 * own id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for featured_articles.xml. */
public final class FeaturedArticlesBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Must be a TextView at bind time; findViewById's generic return throws ClassCastException
   * otherwise.
   */
  @NonNull public final TextView viewstubEmptyView;

  /**
   * Nested binding whose root, and whose errorView field, is the view found under
   * viewstub_error_view.
   */
  @NonNull public final ErrorViewBinding viewstubErrorView;

  private FeaturedArticlesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView viewstubEmptyView, @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewstubEmptyView = viewstubEmptyView;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.featured_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedArticlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.viewstub_empty_view;
      TextView viewstubEmptyView = rootView.findViewById(id);
      if (viewstubEmptyView == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view;
      // Fetched as a plain View because ErrorViewBinding.bind does its own casting and child
      // checks.
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      // Can throw for any of the error layout's four children; that exception carries the child's
      // id, not viewstub_error_view.
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      // The FrameLayout cast comes last, after every lookup and the nested bind succeeded.
      return new FeaturedArticlesBinding((FrameLayout) rootView, recyclerView, swipeRefreshLayout, viewstubEmptyView, binding_viewstubErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
