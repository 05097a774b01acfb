/*
 * Injects the Auth0 login and sign-up custom views. It asks Auth0AuthModule for an Auth0Presenter
 * built from the activity held in ActivityModule2 and from the application component. Each inject
 * call makes its own presenter, so the two views never share one. The Builder needs all three
 * collaborators set before build returns the component, typed as
 * AuthenticationCustomViewComponent.
 */
package app.core.common.presentation.base.di.dagger.component;

import app.core.common.presentation.base.di.dagger.module.Auth0AuthModule;
import app.di.factory.ActivityModule2;
import app.di.purchaseconfirmation.AppComponent;
import app.di.purchaseconfirmation.AuthenticationCustomViewComponent;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0LoginView;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpView;

import dagger.internal.Preconditions;

/**
 * Gives the Auth0 sign-in and sign-up option views their presenter (Auth0AuthModule), which opens
 * Auth0's sign-in from the view's activity.
 */
public final class Auth0AuthComponent implements AuthenticationCustomViewComponent {
  private final Auth0AuthModule module;

  private final ActivityModule2 activityModule;

  private final AppComponent applicationComponent;

  private Auth0AuthComponent(Auth0AuthModule module, ActivityModule2 activityModule, AppComponent applicationComponent) {
    this.module = module;
    this.activityModule = activityModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(Auth0LoginView loginView) {
    // The whole application component is passed in. The module takes from it the Auth0
    // authentication interactor for this activity and the analytics repository.
    loginView.setPresenter(module.provideAuth0Presenter(activityModule.activity$app_release(), applicationComponent));
  }

  @Override
  public void inject(Auth0SignUpView signUpView) {
    signUpView.setPresenter(module.provideAuth0Presenter(activityModule.activity$app_release(), applicationComponent));
  }

  public static final class Builder {
    private Auth0AuthModule module;

    private ActivityModule2 activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Builder setters reject null immediately.
     */
    public Builder auth0AuthModule(Auth0AuthModule moduleParam) {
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
     * build throws IllegalStateException if any of the three fields was never set, naming that
     * class.
     */
    public AuthenticationCustomViewComponent build() {
      Preconditions.checkBuilderRequirement(module, Auth0AuthModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new Auth0AuthComponent(module, activityModule, applicationComponent);
    }
  }
}
