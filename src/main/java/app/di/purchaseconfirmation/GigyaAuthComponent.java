/*
 * Supplies the three Gigya sign-in and sign-up views with a GigyaAuthActions presenter.
 * GigyaAuthModule builds that presenter from a navigator bound to the activity module's activity
 * and from the app graph's analytics repository. The Builder's setters reject null at once, and
 * build() fails if any of the three parts was never set. Each inject call runs presenter() again
 * and the component holds no presenter of its own, so whether views share one depends only on what
 * the module returns.
 */
package app.di.purchaseconfirmation;

import app.di.factory.ActivityModule2;
import app.di.factory.GigyaAuthModule;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthActions;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButtonView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInLabelView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignUpLabelView;

import dagger.internal.Preconditions;

/**
 * Gives the Gigya option views their presenter (GigyaAuthModule), which opens the authentication
 * screen from the view's activity.
 */
public final class GigyaAuthComponent implements AuthenticationCustomComponent {
  private final GigyaAuthModule module;

  private final ActivityModule2 activityModule;

  private final AppComponent applicationComponent;

  private GigyaAuthComponent(GigyaAuthModule module, ActivityModule2 activityModule, AppComponent applicationComponent) {
    this.module = module;
    this.activityModule = activityModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call rebuilds the presenter's inputs: a new navigator over the activity module's
   * activity, and the analytics repository from the app graph.
   */
  private GigyaAuthActions presenter() {
    return module.provideGigyaAuthPresenter$app_release(
        activityModule.provideNavigator$app_release(activityModule.activity$app_release()),
        applicationComponent.calnovoAnalyticsRepository());
  }

  @Override
  public void inject(GigyaSignInButtonView buttonsView) {
    buttonsView.setPresenter(presenter());
  }

  @Override
  public void inject(GigyaSignInLabelView socialView) {
    socialView.setPresenter(presenter());
  }

  @Override
  public void inject(GigyaSignUpLabelView footerView) {
    footerView.setPresenter(presenter());
  }

  /**
   * Setters may be called in any order, and calling one again replaces its value. A null argument
   * throws NullPointerException at the setter rather than later at build().
   */
  public static final class Builder {
    private GigyaAuthModule module;

    private ActivityModule2 activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder gigyaAuthModule(GigyaAuthModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * Checks run in this order: module, activity module, app graph. The first unset part throws
     * IllegalStateException naming its class.
     */
    public AuthenticationCustomComponent build() {
      Preconditions.checkBuilderRequirement(module, GigyaAuthModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new GigyaAuthComponent(module, activityModule, applicationComponent);
    }
  }
}
