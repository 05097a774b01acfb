package app.client.modules.onboarding;

import com.audiencemedia.app2189.R;

/**
 * The view ids of the onboarding module's layouts, as its bindings look them up.
 */
public final class IdRes {
  public static final int btn_start = R.id.btn_start;
  public static final int fl_msg_container = R.id.fl_msg_container;
  public static final int rl_dots = R.id.rl_dots;
  public static final int tabDots = R.id.tabDots;
  public static final int view_pager = R.id.view_pager;
  public static final int iv_onboarding = R.id.iv_onboarding;
  public static final int tv_subtitle = R.id.tv_subtitle;
  public static final int tv_title = R.id.tv_title;

  private IdRes() {
  }
}
