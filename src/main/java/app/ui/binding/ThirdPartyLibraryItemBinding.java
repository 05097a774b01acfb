/*
 * Binds the view_third_party_library_item layout: a ConstraintLayout root with two TextViews. bind
 * finds both by ID and throws, naming the first one missing. Both inflate overloads go through
 * bind, so every instance holds non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

public final class ThirdPartyLibraryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewThirdPartyLibraryItemLicenseTv;

  @NonNull
  public final TextView viewThirdPartyLibraryItemNameTv;

  /**
   * Private; only bind calls it, after both lookups have succeeded.
   */
  private ThirdPartyLibraryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewThirdPartyLibraryItemLicenseTv,
      @NonNull TextView viewThirdPartyLibraryItemNameTv) {
    this.rootView = rootView;
    this.viewThirdPartyLibraryItemLicenseTv = viewThirdPartyLibraryItemLicenseTv;
    this.viewThirdPartyLibraryItemNameTv = viewThirdPartyLibraryItemNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root layout params from parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.view_third_party_library_item, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyLibraryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The license view is looked up first, so if both are absent, the message names the license
      // view's ID.
      id = R.id.view_third_party_library_item_license_tv;
      TextView viewThirdPartyLibraryItemLicenseTv = rootView.findViewById(id);
      if (viewThirdPartyLibraryItemLicenseTv == null) {
        break missingId;
      }

      id = R.id.view_third_party_library_item_name_tv;
      TextView viewThirdPartyLibraryItemNameTv = rootView.findViewById(id);
      if (viewThirdPartyLibraryItemNameTv == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view message.
      return new ThirdPartyLibraryItemBinding((ConstraintLayout) rootView,
          viewThirdPartyLibraryItemLicenseTv, viewThirdPartyLibraryItemNameTv);
    }
    // For example, if only view_third_party_library_item_name_tv is absent, id was set to it just
    // before the break, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
