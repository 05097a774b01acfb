/*
 * Holds typed references to a single onboarding step's views: an image, a title and a subtitle
 * under a LinearLayout root. The inflate methods build the step layout and pass it to bind, which
 * resolves every child by id or throws. The flow matches the activity binding, so both behave the
 * same on missing views and on attaching to a parent.
 */
package app.onboarding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.client.modules.onboarding.IdRes;
import app.client.modules.onboarding.LayoutRes;

public final class FragmentOnboardingStepBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivOnboarding;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private FragmentOnboardingStepBinding(LinearLayout rootView, ImageView ivOnboarding,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.ivOnboarding = ivOnboarding;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Checks iv_onboarding, then tv_subtitle, then tv_title. If only tv_title is absent, the first
   * two lookups succeed and the message names tv_title.
   */
  public static FragmentOnboardingStepBinding bind(View view) {
    int id = IdRes.iv_onboarding;
    ImageView ivOnboarding = (ImageView) view.findViewById(id);
    if (ivOnboarding != null) {
      id = IdRes.tv_subtitle;
      TextView tvSubtitle = (TextView) view.findViewById(id);
      if (tvSubtitle != null) {
        id = IdRes.tv_title;
        TextView tvTitle = (TextView) view.findViewById(id);
        if (tvTitle != null) {
          return new FragmentOnboardingStepBinding((LinearLayout) view, ivOnboarding, tvSubtitle, tvTitle);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static FragmentOnboardingStepBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens separately below, so the view handed to bind is always the inflated step
    // layout and never the parent.
    View root = inflater.inflate(LayoutRes.fragment_onboarding_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the view originally given to bind, which may come from inflate or from a caller's
    // own layout.
    return this.rootView;
  }
}
