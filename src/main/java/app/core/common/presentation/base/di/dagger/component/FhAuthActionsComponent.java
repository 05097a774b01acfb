/*
 * Injects the Fh sign-in and sign-up views with an FhAuthActionsPresenter made by
 * FhAuthActionsModule. The presenter gets a navigator for the held activity and the application's
 * analytics repository. Both inject methods go through presenter(), which asks for a navigator and
 * builds a new presenter on every call, so each view gets its own presenter. The Builder requires
 * the module, the activity module and the application component before build.
 */
package app.core.common.presentation.base.di.dagger.component;

import app.core.common.presentation.base.di.dagger.module.FhAuthActionsModule;
import app.di.factory.ActivityModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.di.purchaseconfirmation.AuthenticationFieldsComponent;
import app.authentication.presenter.FhAuthActionsPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignUpView;

import dagger.internal.Preconditions;

/**
 * Gives the web sign-in and sign-up option views their presenter (FhAuthActionsModule), which
 * opens the web sign-in from the view's activity.
 */
public final class FhAuthActionsComponent implements AuthenticationFieldsComponent {
  private final FhAuthActionsModule module;

  private final ActivityModule2 activityModule;

  private final AppComponent applicationComponent;

  private FhAuthActionsComponent(FhAuthActionsModule module, ActivityModule2 activityModule, AppComponent applicationComponent) {
    this.module = module;
    this.activityModule = activityModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keeps the dependency order in one place. The activity is read first and turned into a
   * navigator by ActivityModule2. That navigator and the analytics repository then become the
   * presenter.
   */
  private FhAuthActionsPresenter presenter() {
    return module.provideFhAuthActionsPresenter$app_release(
        activityModule.provideNavigator$app_release(activityModule.activity$app_release()),
        applicationComponent.calnovoAnalyticsRepository());
  }

  @Override
  public void inject(FhSignInView signInView) {
    signInView.setPresenter(presenter());
  }

  @Override
  public void inject(FhSignUpView signUpView) {
    signUpView.setPresenter(presenter());
  }

  public static final class Builder {
    private FhAuthActionsModule module;

    private ActivityModule2 activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Null is refused here. build then throws IllegalStateException for any of the three fields
     * still unset, naming that class.
     */
    public Builder fHAuthActionsModule(FhAuthActionsModule moduleParam) {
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

    public AuthenticationFieldsComponent build() {
      Preconditions.checkBuilderRequirement(module, FhAuthActionsModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new FhAuthActionsComponent(module, activityModule, applicationComponent);
    }
  }
}
