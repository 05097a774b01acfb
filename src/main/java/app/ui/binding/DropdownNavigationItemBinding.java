/*
 * Wraps the dropdown navigation item layout in one object with typed fields for its arrow, label,
 * guideline, subtitle and title views. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by ID and stops at the first one that is absent, so every
 * instance that exists has all five fields non-null. getRoot returns the inflated ConstraintLayout
 * so callers can add it to a hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.google.android.material.textview.MaterialTextView;

/** Binder for dropdown_navigation_item.xml. */
public final class DropdownNavigationItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView dropdownArrow;

  @NonNull public final TextView dropdownLabel;

  @NonNull public final Guideline guideline;

  @NonNull public final MaterialTextView subtitle;

  @NonNull public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, which has already checked each view.
   */
  private DropdownNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropdownArrow, @NonNull TextView dropdownLabel,
      @NonNull Guideline guideline, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.dropdownArrow = dropdownArrow;
    this.dropdownLabel = dropdownLabel;
    this.guideline = guideline;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params and attaching is
    // done by hand below. That needs a non-null parent whenever attachToParent is true, and the
    // binding is built from the layout root, not from the parent.
    View root = inflater.inflate(R.layout.dropdown_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownNavigationItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first missing ID. For example, if the
    // arrow is found but the label is not, the message names the label's resource.
    int id;
    missingId: {
      id = R.id.dropdownArrow;
      ImageView dropdownArrow = rootView.findViewById(id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.dropdownLabel;
      TextView dropdownLabel = rootView.findViewById(id);
      if (dropdownLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // This ID comes from another library's R class, not the app's, so the title view in this
      // layout must carry that resource ID.
      id = com.facebook.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DropdownNavigationItemBinding((ConstraintLayout) rootView, dropdownArrow,
          dropdownLabel, guideline, subtitle, title);
    }
    // getResourceName gives the full package:type/entry form of the ID that broke out of the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
