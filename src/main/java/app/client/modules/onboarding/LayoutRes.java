package app.client.modules.onboarding;

import com.audiencemedia.app2189.R;

/**
 * The onboarding module's layouts, as its bindings inflate them.
 */
public final class LayoutRes {
  public static final int activity_onboarding = R.layout.activity_onboarding;
  public static final int fragment_onboarding_step = R.layout.fragment_onboarding_step;

  private LayoutRes() {
  }
}
