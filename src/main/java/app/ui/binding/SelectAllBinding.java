/*
 * Binds the select-all row layout, a ConstraintLayout root with one checkbox. bind requires the
 * checkbox and exposes the root twice, through getRoot and through the selectAllRoot field, which
 * are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;

/** Binder for select_all_view.xml. */
public final class SelectAllBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatCheckBox selectAll;

  @NonNull public final ConstraintLayout selectAllRoot;

  /**
   * Private; only bind creates instances.
   */
  private SelectAllBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox selectAll,
      @NonNull ConstraintLayout selectAllRoot) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.selectAllRoot = selectAllRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent
    // because the view is added by hand.
    View root = inflater.inflate(R.layout.select_all_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup, so a failure message always names the checkbox's ID.
      id = R.id.select_all;
      AppCompatCheckBox selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      // Cast, not looked up; a root that is not a ConstraintLayout throws ClassCastException here,
      // after the checkbox check has passed.
      ConstraintLayout selectAllRoot = (ConstraintLayout) rootView;

      return new SelectAllBinding((ConstraintLayout) rootView, selectAll, selectAllRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
