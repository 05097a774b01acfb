/*
 * Binds titled_recycler, a LinearLayout section made of a title TextView, a view-all TextView and
 * a RecyclerView. inflate builds the views with the parent's layout params and hands the root to
 * bind. bind requires all three children, checked in that order, before constructing the binding.
 */
package app.ui.main.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for titled_recycler.xml. */
public final class TitledRecyclerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvViewAll;

  @NonNull public final RecyclerView recyclerView;

  private TitledRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvViewAll, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching rather than the inflater, so a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.titled_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id. Example: with tv_title and
    // tv_view_all found but recycler_view missing, id ends as R.id.recycler_view and the error
    // names it.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new TitledRecyclerBinding((LinearLayout) rootView, tvTitle, tvViewAll, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
