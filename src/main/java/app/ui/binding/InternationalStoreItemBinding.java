/*
 * Holds the views of one international store list row, a country icon, a radio button and a
 * country name, inside a RelativeLayout root. inflate creates the row layout and passes it to
 * bind, which finds the three children in order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

/** Binder for international_stores_recycler_item.xml. */
public final class InternationalStoreItemBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView ivCountryIcon;

  @NonNull public final MaterialRadioButton radio;

  @NonNull public final TextView tvNewsstandCountryName;

  /**
   * Private; only bind builds instances, after all three views are found.
   */
  private InternationalStoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCountryIcon, @NonNull MaterialRadioButton radio,
      @NonNull TextView tvNewsstandCountryName) {
    this.rootView = rootView;
    this.ivCountryIcon = ivCountryIcon;
    this.radio = radio;
    this.tvNewsstandCountryName = tvNewsstandCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternationalStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternationalStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a list as parent, the row gets that parent's layout params but is not attached unless
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.international_stores_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternationalStoreItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that the exception names the first missing child.
    int id;
    missingId: {
      id = R.id.iv_country_icon;
      ImageView ivCountryIcon = rootView.findViewById(id);
      if (ivCountryIcon == null) {
        break missingId;
      }

      // The radio ID comes from another library's R class, so the row's radio button must carry
      // that resource ID.
      id = com.facebook.R.id.radio;
      MaterialRadioButton radio = rootView.findViewById(id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.tv_newsstand_country_name;
      TextView tvNewsstandCountryName = rootView.findViewById(id);
      if (tvNewsstandCountryName == null) {
        break missingId;
      }

      // The cast assumes the row root is a RelativeLayout; another type throws ClassCastException.
      return new InternationalStoreItemBinding((RelativeLayout) rootView, ivCountryIcon, radio,
          tvNewsstandCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
