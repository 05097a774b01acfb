/*
 * Holds a typed reference to the third-party libraries layout's list. inflate creates the layout,
 * optionally adds it to a parent and binds it. bind requires one child and throws a
 * NullPointerException naming its id when that child is absent.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.audiencemedia.app2189.R;

/** Binder for activity_third_party_libraries.xml. */
public final class ThirdPartyLibrariesBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView activityThirdPartyLibrariesRv;

  private ThirdPartyLibrariesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView activityThirdPartyLibrariesRv) {
    this.rootView = rootView;
    this.activityThirdPartyLibrariesRv = activityThirdPartyLibrariesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and, if asked, added by hand. That requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_third_party_libraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyLibrariesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is the only required view, so when the lookup fails the error can only name this
      // id.
      id = R.id.activityThirdPartyLibrariesRv;
      RecyclerView activityThirdPartyLibrariesRv = rootView.findViewById(id);
      if (activityThirdPartyLibrariesRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails on this cast.
      return new ThirdPartyLibrariesBinding((LinearLayout) rootView, activityThirdPartyLibrariesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
