/*
 * Binds a filter menu row: a LinearLayout root with an ImageView and two TextViews, title and
 * selection. Either inflate overload creates the row and passes it to bind. bind looks up image,
 * title and selection in that order and throws with the resource name of the first one missing, so
 * a returned binding holds all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for filter_menu_view_holder.xml. */
public final class FilterMenuViewHolderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView image;

  @NonNull public final TextView title;

  @NonNull public final TextView selection;

  private FilterMenuViewHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView selection) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.selection = selection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterMenuViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterMenuViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_menu_view_holder, parent, false);
    // parent must be non-null when attachToParent is true; when it is false, parent may be null
    // and only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterMenuViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById returns the first view with this id in rootView's subtree, so a second view
      // sharing one of these common ids would not be bound.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selection;
      TextView selection = rootView.findViewById(id);
      if (selection == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new FilterMenuViewHolderBinding((LinearLayout) rootView, image, title, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
