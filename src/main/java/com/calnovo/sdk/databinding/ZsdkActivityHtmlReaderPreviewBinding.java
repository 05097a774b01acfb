/*
 * Binds the preview reader layout, whose root is a CoordinatorLayout, into typed fields, either
 * after inflating it or on a tree the caller already holds. bind checks the required views in
 * order, wraps the included unlock panel in its own ZsdkArticlePreviewUnlockViewBinding, and
 * throws naming the first missing id. Two views are looked up without a check, so their fields may
 * be null and callers must test them before use.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnovo.common.presentation.view.CalnovoToolbar;
import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar;

public final class ZsdkActivityHtmlReaderPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ZsdkArticlePreviewUnlockViewBinding articlePreviewUnlock;

  @NonNull
  public final ReaderBottomBar bottomBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Null when the layout in use has no relativeLayout2; unlike the required fields, bind never
   * checks it.
   */
  @Nullable
  public final RelativeLayout relativeLayout2;

  /**
   * Likewise may be null; bind stores whatever findViewById returns for space_to_scroll.
   */
  @Nullable
  public final View spaceToScroll;

  @NonNull
  public final CalnovoToolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final FrameLayout viewPagerContainer;

  @NonNull
  public final ViewPager viewpager;

  private ZsdkActivityHtmlReaderPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ZsdkArticlePreviewUnlockViewBinding articlePreviewUnlock,
      @NonNull ReaderBottomBar bottomBar, @NonNull CoordinatorLayout coordinatorLayout,
      @Nullable RelativeLayout relativeLayout2, @Nullable View spaceToScroll,
      @NonNull CalnovoToolbar toolbar, @NonNull TextView tvToolbarTitle,
      @NonNull FrameLayout viewPagerContainer, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.articlePreviewUnlock = articlePreviewUnlock;
    this.bottomBar = bottomBar;
    this.coordinatorLayout = coordinatorLayout;
    this.relativeLayout2 = relativeLayout2;
    this.spaceToScroll = spaceToScroll;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewPagerContainer = viewPagerContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZsdkActivityHtmlReaderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsdkActivityHtmlReaderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachment is done below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.zsdk_activity_html_reader_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkActivityHtmlReaderPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each checked lookup so that a break carries the failed id to the message
    // below.
    missingId: {
      id = R.id.article_preview_unlock;
      View articlePreviewUnlock = rootView.findViewById(id);
      if (articlePreviewUnlock == null) {
        break missingId;
      }
      // Built only after the included view is found; the nested bind receives the include's root.
      ZsdkArticlePreviewUnlockViewBinding binding_articlePreviewUnlock = ZsdkArticlePreviewUnlockViewBinding.bind(articlePreviewUnlock);

      id = R.id.bottom_bar;
      ReaderBottomBar bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root doubles as coordinatorLayout; a root of another type makes this cast throw
      // ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // Optional views: may be absent in some layout variants.
      RelativeLayout relativeLayout2 = rootView.findViewById(R.id.relativeLayout2);

      // Neither optional lookup assigns id, so the absence of these views can never be what the
      // error message reports.
      View spaceToScroll = rootView.findViewById(R.id.space_to_scroll);

      id = R.id.toolbar;
      CalnovoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager_container;
      FrameLayout viewPagerContainer = rootView.findViewById(id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Passes the two optional views through as found, null or not.
      return new ZsdkActivityHtmlReaderPreviewBinding((CoordinatorLayout) rootView,
          binding_articlePreviewUnlock, bottomBar, coordinatorLayout, relativeLayout2, spaceToScroll,
          toolbar, tvToolbarTitle, viewPagerContainer, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
