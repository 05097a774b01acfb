/*
 * Binds activity_issue_list's views: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout, and two included layouts wrapped in their own bindings. The inflate
 * overloads inflate the layout and hand the root to bind. bind looks each view up by id in a fixed
 * order and builds the binding only when all of them are present; otherwise it throws, naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for activity_issue_list.xml. */
public final class ActivityIssueListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull public final ToolbarIssueListBinding toolbarIssueListId;

  @NonNull public final ErrorViewBinding viewstubErrorView;

  private ActivityIssueListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarIssueListBinding toolbarIssueListId,
      @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarIssueListId = toolbarIssueListId;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so after a break it still names the view that was missing;
    // a failed lookup jumps past the return straight to the throw.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarIssueListId;
      View toolbarIssueListId = rootView.findViewById(id);
      if (toolbarIssueListId == null) {
        break missingId;
      }
      // The included views are wrapped by their own binding classes, with the found view as their
      // root.
      ToolbarIssueListBinding binding_toolbarIssueListId = ToolbarIssueListBinding.bind(toolbarIssueListId);

      id = R.id.viewstubErrorView;
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      // The cast assumes the layout's root is a LinearLayout; any other root throws a
      // ClassCastException.
      return new ActivityIssueListBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout,
          binding_toolbarIssueListId, binding_viewstubErrorView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
