/*
 * Binds the story advertisement layout, finding the ad image and progress bar under a
 * RelativeLayout root that also serves as rlBackground.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

/**
 * Typed handles to the views of the zsdk_fragment_story_ad_view layout, whose root is rlBackground.
 */
public final class ZsdkFragmentStoryAdViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same view as rootView, taken by casting the root, so it needs no ID lookup.
   */
  @NonNull
  public final RelativeLayout rlBackground;

  private ZsdkFragmentStoryAdViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAd, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBackground) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.progressBar = progressBar;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to add the root to a
   * container.
   */
  @NonNull
  public static ZsdkFragmentStoryAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsdkFragmentStoryAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the layout root for bind. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.zsdk_fragment_story_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkFragmentStoryAdViewBinding bind(@NonNull View rootView) {
    int id;
    // The ad image is looked up before the progress bar, so if both are absent the error names
    // iv_ad.
    missingId: {
      id = R.id.iv_ad;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      RelativeLayout rlBackground = (RelativeLayout) rootView;

      return new ZsdkFragmentStoryAdViewBinding((RelativeLayout) rootView, ivAd, progressBar, rlBackground);
    }
    // Resolves id to its resource name for the message. This runs only when a lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
