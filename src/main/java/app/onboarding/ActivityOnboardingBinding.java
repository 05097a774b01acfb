/*
 * Holds typed references to the onboarding screen's views: a start button, a message container, a
 * dots row holding a tab strip, and a view pager. The inflate methods build the layout from its
 * resource and pass the result to bind, which looks up every child by id before creating an
 * instance. Construction goes only through bind, so each public field is non-null once an instance
 * exists.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.client.modules.onboarding.IdRes;
import app.client.modules.onboarding.LayoutRes;

public final class ActivityOnboardingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnStart;

  public final FrameLayout flMsgContainer;

  public final RelativeLayout rlDots;

  public final TabLayout tabDots;

  public final ViewPager viewPager;

  private ActivityOnboardingBinding(RelativeLayout rootView, Button btnStart,
      FrameLayout flMsgContainer, RelativeLayout rlDots, TabLayout tabDots, ViewPager viewPager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.flMsgContainer = flMsgContainer;
    this.rlDots = rlDots;
    this.tabDots = tabDots;
    this.viewPager = viewPager;
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view; id keeps the last id tried, so
   * the exception names that view. For example, if rl_dots is missing, the message names rl_dots,
   * and later views are never looked up. The passed view itself becomes the root and must be a
   * RelativeLayout.
   */
  public static ActivityOnboardingBinding bind(View view) {
    int id = IdRes.btn_start;
    Button btnStart = (Button) view.findViewById(id);
    if (btnStart != null) {
      id = IdRes.fl_msg_container;
      FrameLayout flMsgContainer = (FrameLayout) view.findViewById(id);
      if (flMsgContainer != null) {
        id = IdRes.rl_dots;
        RelativeLayout rlDots = (RelativeLayout) view.findViewById(id);
        if (rlDots != null) {
          id = IdRes.tabDots;
          TabLayout tabDots = (TabLayout) view.findViewById(id);
          if (tabDots != null) {
            id = IdRes.view_pager;
            ViewPager viewPager = (ViewPager) view.findViewById(id);
            if (viewPager != null) {
              return new ActivityOnboardingBinding((RelativeLayout) view, btnStart, flMsgContainer, rlDots, tabDots, viewPager);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind needs;
    // attaching inside inflate would return the parent instead.
    View root = inflater.inflate(LayoutRes.activity_onboarding, parent, false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false, as in the one-argument
      // inflate.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}
