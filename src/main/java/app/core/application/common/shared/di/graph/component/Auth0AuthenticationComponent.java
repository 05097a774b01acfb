/*
 * Builds the Auth0 sign-in screen's presenter by hand and sets it on the activity. The Builder
 * collects a module, an activity module and the application graph. build() requires all three,
 * with no default module. inject() passes the activity and the whole application component to the
 * module, which takes what it needs from them.
 */
package app.core.application.common.shared.di.graph.component;

import app.di.factory.ActivityModule2;
import app.di.factory.Auth0AuthenticationModule;
import app.di.purchaseconfirmation.AppComponent;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity;

import dagger.internal.Preconditions;

/**
 * Gives the Auth0 token sign-in screen its presenter (Auth0AuthenticationModule).
 */
public final class Auth0AuthenticationComponent implements app.di.purchaseconfirmation.Auth0AuthenticationComponent {
  private final Auth0AuthenticationModule module;

  private final ActivityModule2 activityModule;

  private final AppComponent applicationComponent;

  private Auth0AuthenticationComponent(Auth0AuthenticationModule module, ActivityModule2 activityModule,
      AppComponent applicationComponent) {
    this.module = module;
    this.activityModule = activityModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(Auth0AuthenticationActivity activity) {
    // The whole AppComponent goes to the module instead of single repositories, so this component
    // does not list the presenter's dependencies.
    activity.setAuth0AuthenticationPresenter(module.provideAuth0AuthenticationPresenter(
        activityModule.activity$app_release(), applicationComponent));
  }

  public static final class Builder {
    private Auth0AuthenticationModule module;

    private ActivityModule2 activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder auth0AuthenticationModule(Auth0AuthenticationModule moduleParam) {
      // checkNotNull makes a null argument fail at this setter rather than in build().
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

    public app.di.purchaseconfirmation.Auth0AuthenticationComponent build() {
      // Unlike the plain sign-in component, a missing Auth0 module is not replaced with a default:
      // any unset part throws from checkBuilderRequirement.
      Preconditions.checkBuilderRequirement(module, Auth0AuthenticationModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new Auth0AuthenticationComponent(module, activityModule, applicationComponent);
    }
  }
}
