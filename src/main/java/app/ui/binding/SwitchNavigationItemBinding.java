/*
 * Binds the switch_navigation_item layout, a LinearLayout row with a title, a subtitle and a
 * SwitchCompat. Both inflate overloads create the row and defer to bind. bind finds title,
 * subtitle and navigationSwitch in that order and returns them with the root, or throws
 * NullPointerException naming the first id absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for switch_navigation_item.xml. */
public final class SwitchNavigationItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView title;

  @NonNull public final TextView subtitle;

  @NonNull public final SwitchCompat navigationSwitch;

  private SwitchNavigationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull SwitchCompat navigationSwitch) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.navigationSwitch = navigationSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no LayoutParams come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row itself. addView attaches it when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.switch_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchNavigationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the id it tried, which the code after the block
    // uses for the message.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.navigationSwitch;
      // A view with this id that is not a SwitchCompat throws ClassCastException at this
      // assignment instead of being reported missing.
      SwitchCompat navigationSwitch = rootView.findViewById(id);
      if (navigationSwitch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SwitchNavigationItemBinding((LinearLayout) rootView, title, subtitle, navigationSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
