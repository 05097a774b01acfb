/*
 * The Builder takes a Facebook module, an activity module and the application graph. It rejects
 * null at each setter and any missing input at build. Inject then asks the module for a presenter
 * and sets it on the button view. The presenter gets the user manager and authentication backend
 * repositories, a common sign-in interactor for the module's activity, analytics, a sign-in type
 * value read from string resources, and the dispatchers.
 */
package app.di.purchaseconfirmation;

import app.di.factory.ActivityModule2;
import app.di.factory.CommonSignInModuleKt;
import app.di.factory.FacebookAuthModule;
import com.audiencemedia.app2189.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButtonView;

import dagger.internal.Preconditions;

/**
 * Gives the Facebook option button its presenter (FacebookAuthModule): the Facebook token is
 * exchanged with the newsstand server and the user signed in from the button's activity.
 */
public final class FacebookAuthComponent implements PasswordFieldComponent {
  private final FacebookAuthModule module;

  private final ActivityModule2 activityModule;

  private final AppComponent applicationComponent;

  private FacebookAuthComponent(FacebookAuthModule module, ActivityModule2 activityModule, AppComponent applicationComponent) {
    this.module = module;
    this.activityModule = activityModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FacebookAuthButtonView view) {
    // The module's activity serves two purposes: it feeds the shared sign-in interactor, and it
    // supplies the string lookup for the analytics value that tags this sign-in type.
    view.setPresenter(module.provideFacebookAuthPresenter$app_release(
        applicationComponent.userManagerRepository(),
        applicationComponent.authenticationBackendRepository(),
        CommonSignInModuleKt.commonSignInInteractor(applicationComponent, activityModule.activity$app_release()),
        applicationComponent.calnovoAnalyticsRepository(),
        activityModule.activity$app_release().getString(R.string.an_value_sign_in_type_facebook),
        applicationComponent.provideCoroutineDispatchers()));
  }

  public static final class Builder {
    private FacebookAuthModule module;

    private ActivityModule2 activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with NullPointerException, so a bad argument fails where it
     * is passed rather than at build.
     */
    public Builder facebookAuthModule(FacebookAuthModule moduleParam) {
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
     * Catches inputs whose setter was never called, throwing IllegalStateException that names the
     * missing class.
     */
    public PasswordFieldComponent build() {
      Preconditions.checkBuilderRequirement(module, FacebookAuthModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new FacebookAuthComponent(module, activityModule, applicationComponent);
    }
  }
}
