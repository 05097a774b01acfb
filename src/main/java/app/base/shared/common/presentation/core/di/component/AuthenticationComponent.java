/*
 * Builds the sign-in screen's presenter by hand from an activity module, an authentication module
 * and the application graph, then sets it on the activity. The Builder collects the three parts,
 * and build() turns them into a component. inject() reads the activity once. It uses that activity
 * both for the navigator and for the SDK database behind the guest-migration interactor. Each
 * inject call builds a new migration interactor chain.
 */
package app.base.shared.common.presentation.core.di.component;

import android.app.Activity;

import app.di.factory.ActivityModule2;
import app.di.factory.AuthenticationModule;
import app.di.factory.GuestUserMigrationModule;
import app.di.purchaseconfirmation.AppComponent;
import app.domain.interactor.GuestUserMigrationInteractor;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;

import dagger.internal.Preconditions;

/**
 * Gives the authentication screen its presenter (AuthenticationModule): the web sign-in and the
 * merge of a guest's issues into the signed-in account.
 */
public final class AuthenticationComponent implements app.di.purchaseconfirmation.AuthenticationComponent {
  private final ActivityModule2 activityModule;

  private final AuthenticationModule module;

  private final AppComponent applicationComponent;

  private AuthenticationComponent(ActivityModule2 activityModule, AuthenticationModule module,
      AppComponent applicationComponent) {
    this.activityModule = activityModule;
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new GuestUserMigrationModule turns the project id and activity into an SDK database helper,
   * then a database repository, then an owner-migration repository. It combines that with four
   * repositories from the application graph, so each call yields a separate interactor.
   */
  private GuestUserMigrationInteractor guestUserMigrationInteractor(Activity activity) {
    GuestUserMigrationModule migration = new GuestUserMigrationModule();
    return migration.provideGuestUserMigrationInteractor$app_release(
        applicationComponent.userManagerRepository(),
        applicationComponent.configurationRepository(),
        applicationComponent.authenticationBackendRepository(),
        applicationComponent.calnovoAnalyticsRepository(),
        migration.providesOwnerMigrationRepository$app_release(migration.providesSDKDatabaseRepository$app_release(
            migration.provideSdkDatabaseHelper$app_release(applicationComponent.getProjectId(), activity))));
  }

  @Override
  public void inject(AuthenticationActivity authenticationActivity) {
    // The navigator and the database helper in guestUserMigrationInteractor both use this
    // activity, so it is read from the module once and passed to both.
    Activity activity = activityModule.activity$app_release();
    authenticationActivity.setPresenter(module.provideAuthenticationPresenter(
        applicationComponent.configurationRepository(),
        activityModule.provideNavigator$app_release(activity),
        guestUserMigrationInteractor(activity),
        applicationComponent.userManagerRepository(),
        applicationComponent.provideCoroutineDispatchers()));
  }

  public static final class Builder {
    private ActivityModule2 activityModule;

    private AuthenticationModule module;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule2 activityModuleParam) {
      // checkNotNull makes a null argument fail at this setter rather than later in build().
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public Builder authenticationActivityModule(AuthenticationModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public app.di.purchaseconfirmation.AuthenticationComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      // Only the authentication module is optional: a default one is made here. A missing activity
      // module or application component throws from checkBuilderRequirement.
      if (module == null) {
        this.module = new AuthenticationModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new AuthenticationComponent(activityModule, module, applicationComponent);
    }
  }
}
