/*
 * Binds one row of the bookmarks-at-this-page list, a RelativeLayout holding two images and two
 * texts, into typed fields. bind looks each child up in order and throws naming the first id it
 * cannot find, so a row holder is either complete or not built at all.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class ZsdkBookmarksAtThisPageRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivStoryImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ZsdkBookmarksAtThisPageRecyclerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBookmark, @NonNull ImageView ivStoryImage, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
    this.ivStoryImage = ivStoryImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsdkBookmarksAtThisPageRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsdkBookmarksAtThisPageRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for it while leaving it detached;
    // attachToParent true adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.zsdk_bookmarks_at_this_page_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkBookmarksAtThisPageRecyclerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that a break hands the failed id to the message below;
    // a row missing iv_story_image reports that id.
    missingId: {
      id = R.id.iv_bookmark;
      ImageView ivBookmark = rootView.findViewById(id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_story_image;
      ImageView ivStoryImage = rootView.findViewById(id);
      if (ivStoryImage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all four children present; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ZsdkBookmarksAtThisPageRecyclerItemBinding((RelativeLayout) rootView, ivBookmark,
          ivStoryImage, tvSubtitle, tvTitle);
    }
    // Maps the failed id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
