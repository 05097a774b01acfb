/*
 * View binding for a layout whose root is a FrameLayout holding a RecyclerView with the id
 * preferencesRecycler. inflate builds the view tree and passes its root to bind. bind looks the
 * recycler up and either returns the binding or throws with the missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for fragment_navigation_list.xml. */
public final class FragmentNavigationListBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  /**
   * Set only by bind after a successful lookup, so it is never null in a built binding.
   */
  @NonNull public final RecyclerView preferencesRecycler;

  private FragmentNavigationListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView preferencesRecycler) {
    this.rootView = rootView;
    this.preferencesRecycler = preferencesRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always gets the layout's
    // own root, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navigation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break past the return to the error path, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.preferencesRecycler;
      RecyclerView preferencesRecycler = rootView.findViewById(id);
      if (preferencesRecycler == null) {
        break missingId;
      }

      return new FragmentNavigationListBinding((FrameLayout) rootView, preferencesRecycler);
    }
    // getResourceName gives the full name, such as package:id/preferencesRecycler, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
