/*
 * The Builder collects the FhLoginModule, an activity module and the application graph. Inject
 * passes the module's activity and the whole application graph to the module, which returns the
 * presenter set on the activity. The component picks no repositories itself and leaves that to the
 * module.
 */
package app.di.purchaseconfirmation;

import app.di.factory.ActivityModule2;
import app.di.factory.FhLoginModule;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity;

import dagger.internal.Preconditions;

/**
 * Gives the web sign-in page its presenter (FhLoginModule).
 */
public final class FhLoginComponent2 implements FhLoginComponent {
  private final FhLoginModule module;

  private final ActivityModule2 activityModule;

  private final AppComponent applicationComponent;

  private FhLoginComponent2(FhLoginModule module, ActivityModule2 activityModule, AppComponent applicationComponent) {
    this.module = module;
    this.activityModule = activityModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FhLoginActivity fhLoginActivity) {
    // The activity used is the module's, not the injected argument.
    fhLoginActivity.setPresenter(module.provideFhLoginPresenter(activityModule.activity$app_release(), applicationComponent));
  }

  public static final class Builder {
    private FhLoginModule module;

    private ActivityModule2 activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException for null, so build only has to catch setters that
     * were never called.
     */
    public Builder fhLoginModule(FhLoginModule moduleParam) {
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
     * Throws IllegalStateException naming the first missing class. The return type is the
     * FhLoginComponent interface.
     */
    public FhLoginComponent build() {
      Preconditions.checkBuilderRequirement(module, FhLoginModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new FhLoginComponent2(module, activityModule, applicationComponent);
    }
  }
}
