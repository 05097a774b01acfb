/*
 * Binds the PDF page bookmarks dialog into typed fields: a ConstraintLayout root with left and
 * right thumbnails, each in its own frame, plus a title and a subtitle. Both inflate overloads end
 * in bind, which finds the six children in order, takes the root itself as the container field,
 * and throws naming the first id it could not find.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class ZsdkBookmarksPdfPageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnailLeft;

  /**
   * Frame around the left thumbnail; bind requires it separately from the image, so a layout with
   * the image but no frame still fails.
   */
  @NonNull
  public final FrameLayout ivThumbnailLeftContainer;

  @NonNull
  public final ImageView ivThumbnailRight;

  @NonNull
  public final FrameLayout ivThumbnailRightContainer;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The root itself, not a separate child; bind fills it with the cast root, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout zsdkBookmarksPdfPageDialogContainerCl;

  private ZsdkBookmarksPdfPageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumbnailLeft, @NonNull FrameLayout ivThumbnailLeftContainer,
      @NonNull ImageView ivThumbnailRight, @NonNull FrameLayout ivThumbnailRightContainer,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout zsdkBookmarksPdfPageDialogContainerCl) {
    this.rootView = rootView;
    this.ivThumbnailLeft = ivThumbnailLeft;
    this.ivThumbnailLeftContainer = ivThumbnailLeftContainer;
    this.ivThumbnailRight = ivThumbnailRight;
    this.ivThumbnailRightContainer = ivThumbnailRightContainer;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.zsdkBookmarksPdfPageDialogContainerCl = zsdkBookmarksPdfPageDialogContainerCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsdkBookmarksPdfPageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsdkBookmarksPdfPageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; the root is attached by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zsdk_bookmarks_pdf_page_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkBookmarksPdfPageDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run left image, left frame, right image, right frame, subtitle, title; id is set
    // before each, so a break reports the first one absent in that order.
    missingId: {
      id = R.id.iv_thumbnail_left;
      ImageView ivThumbnailLeft = rootView.findViewById(id);
      if (ivThumbnailLeft == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_left_container;
      FrameLayout ivThumbnailLeftContainer = rootView.findViewById(id);
      if (ivThumbnailLeftContainer == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_right;
      ImageView ivThumbnailRight = rootView.findViewById(id);
      if (ivThumbnailRight == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_right_container;
      FrameLayout ivThumbnailRightContainer = rootView.findViewById(id);
      if (ivThumbnailRightContainer == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes only after all six children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view message.
      ConstraintLayout zsdkBookmarksPdfPageDialogContainerCl = (ConstraintLayout) rootView;

      return new ZsdkBookmarksPdfPageDialogBinding((ConstraintLayout) rootView, ivThumbnailLeft,
          ivThumbnailLeftContainer, ivThumbnailRight, ivThumbnailRightContainer, tvSubTitle,
          tvTitle, zsdkBookmarksPdfPageDialogContainerCl);
    }
    // getResourceName gives the full resource name for the failed id so the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
