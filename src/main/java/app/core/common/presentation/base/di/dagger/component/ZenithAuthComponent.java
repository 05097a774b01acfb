/*
 * Injects the Zenith sign-in, sign-up and login views with a ZenithPresenter from
 * ZenithAuthModule. That presenter is a SignInNavigationAdapter over a navigator for the held
 * activity and the analytics repository. All three inject methods share presenter(), so a change
 * to how the presenter is built applies to every view, while each call still creates a separate
 * presenter. The Builder needs the module, the activity module and the application component
 * before build.
 */
package app.core.common.presentation.base.di.dagger.component;

import app.core.common.presentation.base.di.dagger.module.ZenithAuthModule;
import app.di.factory.ActivityModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.di.purchaseconfirmation.AuthenticationCustomViewsComponent;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithLoginView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpView;

import dagger.internal.Preconditions;

/**
 * Gives the e-mail sign-in and sign-up option views their presenter (ZenithAuthModule), which
 * opens the authentication screen from the view's activity.
 */
public final class ZenithAuthComponent implements AuthenticationCustomViewsComponent {
  private final ZenithAuthModule module;

  private final ActivityModule2 activityModule;

  private final AppComponent applicationComponent;

  private ZenithAuthComponent(ZenithAuthModule module, ActivityModule2 activityModule, AppComponent applicationComponent) {
    this.module = module;
    this.activityModule = activityModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The activity from ActivityModule2 is turned into a navigator first, because the presenter
   * takes that navigator. Analytics comes from the application component.
   */
  private ZenithPresenter presenter() {
    return module.provideZenithPresenter$app_release(
        activityModule.provideNavigator$app_release(activityModule.activity$app_release()),
        applicationComponent.calnovoAnalyticsRepository());
  }

  @Override
  public void inject(ZenithSignInView signInView) {
    signInView.setPresenter(presenter());
  }

  @Override
  public void inject(ZenithSignUpView signUpView) {
    signUpView.setPresenter(presenter());
  }

  @Override
  public void inject(ZenithLoginView loginView) {
    // The login view gets the same kind of presenter as the sign-in and sign-up views, not one of
    // its own.
    loginView.setPresenter(presenter());
  }

  public static final class Builder {
    private ZenithAuthModule module;

    private ActivityModule2 activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Setters refuse null at once. build throws IllegalStateException for any field never set,
     * naming its class.
     */
    public Builder zenithAuthModule(ZenithAuthModule moduleParam) {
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

    public AuthenticationCustomViewsComponent build() {
      Preconditions.checkBuilderRequirement(module, ZenithAuthModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ZenithAuthComponent(module, activityModule, applicationComponent);
    }
  }
}
