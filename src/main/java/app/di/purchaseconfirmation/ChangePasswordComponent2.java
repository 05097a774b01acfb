/*
 * Supplies the change-password activity with a presenter that the change-password module builds
 * from the application component's authentication backend and database repositories, analytics,
 * resources and coroutine dispatchers. The Builder collects the module and the application
 * component, and build() wraps them in the component that injects.
 */
package app.di.purchaseconfirmation;

import app.di.factory.ActivityModule2;
import app.di.factory.ChangePasswordModule;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity;

import dagger.internal.Preconditions;

/**
 * Gives the change-password screen its presenter (ChangePasswordModule).
 */
public final class ChangePasswordComponent2 implements ChangePasswordComponent {
  private final ChangePasswordModule module;

  private final AppComponent applicationComponent;

  private ChangePasswordComponent2(ChangePasswordModule module, AppComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChangePasswordActivity activity) {
    // Every inject call builds a new presenter; only the repositories and dispatchers passed in
    // are the application graph's shared instances.
    activity.setPresenter(module.provideChangePasswordPresenter$app_release(
        applicationComponent.authenticationBackendRepository(),
        applicationComponent.authenticationDatabaseRepository(),
        applicationComponent.calnovoAnalyticsRepository(),
        applicationComponent.resourcesRepository(),
        applicationComponent.provideCoroutineDispatchers()));
  }

  public static final class Builder {
    private ChangePasswordModule module;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder changePasswordModule(ChangePasswordModule moduleParam) {
      // Null is rejected here with a NullPointerException, so a field is null only when its setter
      // was never called.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /** The screen is already held by the change-password module; this one is only checked. */
    public Builder activityModule(ActivityModule2 activityModuleParam) {
      Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public ChangePasswordComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class still missing; the
      // module is checked first.
      Preconditions.checkBuilderRequirement(module, ChangePasswordModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ChangePasswordComponent2(module, applicationComponent);
    }
  }
}
