/*
 * Binds a layout whose entire content is a single titled recycler view at the root, so bind has no
 * ids to look up and only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.TitledCalnovoRecyclerView;

public final class StorefrontListViewHolderBinding implements ViewBinding {
  private final TitledCalnovoRecyclerView rootView;

  public final TitledCalnovoRecyclerView titledRecyclerView;

  private StorefrontListViewHolderBinding(TitledCalnovoRecyclerView rootView,
      TitledCalnovoRecyclerView titledRecyclerView) {
    this.rootView = rootView;
    this.titledRecyclerView = titledRecyclerView;
  }

  @Override
  public TitledCalnovoRecyclerView getRoot() {
    return rootView;
  }

  public static StorefrontListViewHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StorefrontListViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the root; it is added afterwards when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.storefront_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StorefrontListViewHolderBinding bind(View rootView) {
    // There are no child lookups that would dereference rootView, and casting null succeeds in
    // Java. Without this check, a null root would produce a binding with null fields instead of an
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here; the root and titledRecyclerView are
    // the same object.
    TitledCalnovoRecyclerView titledRecyclerView = (TitledCalnovoRecyclerView) rootView;

    return new StorefrontListViewHolderBinding((TitledCalnovoRecyclerView) rootView,
        titledRecyclerView);
  }
}
