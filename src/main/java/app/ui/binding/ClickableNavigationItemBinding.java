/*
 * Binds clickable_navigation_item's LinearLayout root and the nested view with id layoutText,
 * which it wraps in a TextLayoutBinding. Both inflate overloads funnel into bind, which either
 * returns a complete binding or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for clickable_navigation_item.xml. */
public final class ClickableNavigationItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Built by TextLayoutBinding.bind from the view found under layoutText, so that binder's checks
   * run as part of this bind.
   */
  @NonNull public final TextLayoutBinding layoutText;

  private ClickableNavigationItemBinding(@NonNull LinearLayout rootView, @NonNull TextLayoutBinding layoutText) {
    this.rootView = rootView;
    this.layoutText = layoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickableNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickableNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clickable_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickableNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labelled block past the return, and id still holds the id
    // that failed, which the throw below turns into a resource name.
    missingId: {
      id = R.id.layoutText;
      View layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }
      TextLayoutBinding binding_layoutText = TextLayoutBinding.bind(layoutText);

      return new ClickableNavigationItemBinding((LinearLayout) rootView, binding_layoutText);
    }
    // getResourceName returns the package:type/entry form, for example ending in id/layoutText;
    // this line is only reached after a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
