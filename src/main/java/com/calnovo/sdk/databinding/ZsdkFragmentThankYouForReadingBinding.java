/*
 * Binds the end-of-issue thank-you layout. It finds the callback button, issue image, close text,
 * issue name-and-date text and thank-you text under a RelativeLayout root that also serves as
 * rlBackground.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

/**
 * Typed handles to the views of the zsdk_fragment_thank_you_for_reading layout, whose root is rlBackground.
 */
public final class ZsdkFragmentThankYouForReadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGoToThankYouForReadingCallback;

  @NonNull
  public final ImageView ivThankYouIssueImage;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvIssueNameAndDate;

  @NonNull
  public final TextView tvThankYouForReading;

  /**
   * Receives the root and the six public views, rlBackground being the root itself. bind checks
   * each before calling, so no field is null.
   */
  private ZsdkFragmentThankYouForReadingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGoToThankYouForReadingCallback, @NonNull ImageView ivThankYouIssueImage, @NonNull RelativeLayout rlBackground, @NonNull TextView tvClose, @NonNull TextView tvIssueNameAndDate, @NonNull TextView tvThankYouForReading) {
    this.rootView = rootView;
    this.btnGoToThankYouForReadingCallback = btnGoToThankYouForReadingCallback;
    this.ivThankYouIssueImage = ivThankYouIssueImage;
    this.rlBackground = rlBackground;
    this.tvClose = tvClose;
    this.tvIssueNameAndDate = tvIssueNameAndDate;
    this.tvThankYouForReading = tvThankYouForReading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsdkFragmentThankYouForReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so bind gets the layout root. When attachToParent is true
   * the root is added to parent afterwards, and parent must then be non-null.
   */
  @NonNull
  public static ZsdkFragmentThankYouForReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zsdk_fragment_thank_you_for_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkFragmentThankYouForReadingBinding bind(@NonNull View rootView) {
    int id;
    // Five IDs are searched in field order. Each failure breaks out with id set to the ID just
    // tried, so only the first absent view is reported.
    missingId: {
      id = R.id.btn_go_to_thank_you_for_reading_callback;
      Button btnGoToThankYouForReadingCallback = rootView.findViewById(id);
      if (btnGoToThankYouForReadingCallback == null) {
        break missingId;
      }

      id = R.id.iv_thank_you_issue_image;
      ImageView ivThankYouIssueImage = rootView.findViewById(id);
      if (ivThankYouIssueImage == null) {
        break missingId;
      }

      // Assigned between lookups without changing id, so a later missing view is still reported by
      // its own ID.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_issue_name_and_date;
      TextView tvIssueNameAndDate = rootView.findViewById(id);
      if (tvIssueNameAndDate == null) {
        break missingId;
      }

      id = R.id.tv_thank_you_for_reading;
      TextView tvThankYouForReading = rootView.findViewById(id);
      if (tvThankYouForReading == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast to RelativeLayout repeats the one
      // made for rlBackground.
      return new ZsdkFragmentThankYouForReadingBinding((RelativeLayout) rootView, btnGoToThankYouForReadingCallback, ivThankYouIssueImage, rlBackground, tvClose, tvIssueNameAndDate, tvThankYouForReading);
    }
    // For example, a layout lacking tv_close but holding the button and image gives a message
    // ending in "id/tv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
