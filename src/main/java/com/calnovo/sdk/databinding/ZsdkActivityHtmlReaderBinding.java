/*
 * Binds the reader layout's views into typed final fields so callers reach each view without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads, both
 * of which end in bind, or call bind on a view tree they already hold. bind looks up each required
 * view by id in a fixed order, then either builds the immutable holder or throws naming the first
 * id it could not find. The table-of-contents panel is wrapped in its own nested binding, and the
 * root itself doubles as the tocLayout field.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnovo.common.presentation.view.CalnovoToolbar;
import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.view.custom.AdvertisementBadge;
import com.calnovo.sdk.presentation.reader.view.custom.BookmarkAnimation;
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar;
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout;

public final class ZsdkActivityHtmlReaderBinding implements ViewBinding {
  /**
   * The inflated root; tocLayout below holds the same object, since bind passes the root cast to
   * TocLayout for both.
   */
  @NonNull
  private final TocLayout rootView;

  @NonNull
  public final AdvertisementBadge advertBadge;

  @NonNull
  public final BookmarkAnimation bookmarkAnimation;

  @NonNull
  public final ReaderBottomBar bottomBar;

  @NonNull
  public final FrameLayout conversionBoxWrapper;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested binding over the included table-of-contents view, built by NavViewTocListBinding.bind
   * rather than held as a raw View.
   */
  @NonNull
  public final NavViewTocListBinding navViewTocListId;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TocLayout tocLayout;

  @NonNull
  public final CalnovoToolbar toolbar;

  @NonNull
  public final FrameLayout viewPagerContainer;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has already checked each required view before
   * calling here.
   */
  private ZsdkActivityHtmlReaderBinding(@NonNull TocLayout rootView,
      @NonNull AdvertisementBadge advertBadge, @NonNull BookmarkAnimation bookmarkAnimation,
      @NonNull ReaderBottomBar bottomBar, @NonNull FrameLayout conversionBoxWrapper,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull NavViewTocListBinding navViewTocListId,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlBottom,
      @NonNull TocLayout tocLayout, @NonNull CalnovoToolbar toolbar,
      @NonNull FrameLayout viewPagerContainer, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.advertBadge = advertBadge;
    this.bookmarkAnimation = bookmarkAnimation;
    this.bottomBar = bottomBar;
    this.conversionBoxWrapper = conversionBoxWrapper;
    this.coordinatorLayout = coordinatorLayout;
    this.navViewTocListId = navViewTocListId;
    this.relativeLayout = relativeLayout;
    this.rlBottom = rlBottom;
    this.tocLayout = tocLayout;
    this.toolbar = toolbar;
    this.viewPagerContainer = viewPagerContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public TocLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ZsdkActivityHtmlReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZsdkActivityHtmlReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; attachment is
    // always false here and done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.zsdk_activity_html_reader, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZsdkActivityHtmlReaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id first, so a break leaves id holding the id that failed; if
    // advert_badge is found but bookmark_animation is not, the error names bookmark_animation and
    // the later views are never searched.
    missingId: {
      id = R.id.advert_badge;
      AdvertisementBadge advertBadge = rootView.findViewById(id);
      if (advertBadge == null) {
        break missingId;
      }

      id = R.id.bookmark_animation;
      BookmarkAnimation bookmarkAnimation = rootView.findViewById(id);
      if (bookmarkAnimation == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      ReaderBottomBar bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.conversion_box_wrapper;
      FrameLayout conversionBoxWrapper = rootView.findViewById(id);
      if (conversionBoxWrapper == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Held as a plain View because it is handed to the nested binding's bind, which takes the
      // included layout's root.
      id = R.id.nav_view_toc_list_id;
      View navViewTocListId = rootView.findViewById(id);
      if (navViewTocListId == null) {
        break missingId;
      }
      NavViewTocListBinding binding_navViewTocListId = NavViewTocListBinding.bind(navViewTocListId);

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      // No lookup here: the root must itself be a TocLayout, otherwise this cast throws
      // ClassCastException before the remaining views are checked.
      TocLayout tocLayout = (TocLayout) rootView;

      id = R.id.toolbar;
      CalnovoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      // Reached only when every required view was found; the same cast root fills both rootView
      // and tocLayout.
      return new ZsdkActivityHtmlReaderBinding((TocLayout) rootView, advertBadge, bookmarkAnimation,
          bottomBar, conversionBoxWrapper, coordinatorLayout, binding_navViewTocListId,
          relativeLayout, rlBottom, tocLayout, toolbar, viewPagerContainer, viewpager);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
