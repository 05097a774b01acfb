/*
 * Inflates or wraps the table-of-contents layout and checks once that its list and search field
 * exist, so callers reach them through final fields instead of repeated lookups.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

/**
 * Typed handles to the views of the nav_view_toc_list layout: the search box and the stories.
 */
public final class NavViewTocListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tocList;

  @NonNull
  public final EditText tocSearch;

  private NavViewTocListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tocList,
      @NonNull EditText tocSearch) {
    this.rootView = rootView;
    this.tocList = tocList;
    this.tocSearch = tocSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so the returned view is the layout's own root and bind can cast it. A true
   * attachToParent then adds it to parent, which must be non-null in that case.
   */
  @NonNull
  public static NavViewTocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_view_toc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavViewTocListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.toc_list;
      RecyclerView tocList = rootView.findViewById(id);
      if (tocList == null) {
        break missingId;
      }

      id = R.id.toc_search;
      EditText tocSearch = rootView.findViewById(id);
      if (tocSearch == null) {
        break missingId;
      }

      return new NavViewTocListBinding((LinearLayout) rootView, tocList, tocSearch);
    }
    // For example, with no toc_search view the message ends in "id/toc_search". Lookups run in
    // order, so only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
