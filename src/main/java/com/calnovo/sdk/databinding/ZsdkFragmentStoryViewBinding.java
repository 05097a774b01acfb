/*
 * Binds the story reading layout: finds the progress bar and the ReaderWebView that shows the
 * story, and exposes the root RelativeLayout again as rlBackground.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderWebView;

/**
 * Typed handles to the views of the zsdk_fragment_story_view layout, whose root is rlBackground.
 */
public final class ZsdkFragmentStoryViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigning the lookup result to ReaderWebView casts it, so a view with that ID but of another
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final ReaderWebView readerWebview;

  @NonNull
  public final RelativeLayout rlBackground;

  private ZsdkFragmentStoryViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar, @NonNull ReaderWebView readerWebview, @NonNull RelativeLayout rlBackground) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.readerWebview = readerWebview;
    this.rlBackground = rlBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsdkFragmentStoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false and adding the root manually lets bind see the layout
   * root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ZsdkFragmentStoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zsdk_fragment_story_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkFragmentStoryViewBinding bind(@NonNull View rootView) {
    int id;
    // progress_bar is checked first, then reader_webview. The first null result leaves the block
    // with id naming that view.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reader_webview;
      ReaderWebView readerWebview = rootView.findViewById(id);
      if (readerWebview == null) {
        break missingId;
      }

      // No lookup is made: rlBackground is the root itself, so it shares every change made through
      // rootView.
      RelativeLayout rlBackground = (RelativeLayout) rootView;

      return new ZsdkFragmentStoryViewBinding((RelativeLayout) rootView, progressBar, readerWebview, rlBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing web view gives a message ending in "id/reader_webview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
