/*
 * Injects presenters into the forgot-password, sign-in form, sign-in options and sign-up
 * fragments. Three of these presenters come from GigyaAuthenticationModule given the app graph.
 * The sign-in options presenter instead comes from a new AuthenticationModule2 built around the
 * fragment held by fragmentModule, so fragmentModule serves that injection alone. The Builder
 * needs all three parts: its setters reject null immediately, and build() fails on any part never
 * set.
 */
package app.di.purchaseconfirmation;

import app.auth.view.ForgotPasswordFragment;
import app.auth.view.SignInFormFragment;
import app.auth.view.SignInFragment;
import app.auth.view.SignUpFragment;
import app.di.factory.AuthenticationModule2;
import app.di.factory.FragmentModule;
import app.di.factory.GigyaAuthenticationModule;

import dagger.internal.Preconditions;

/**
 * Gives the authentication fragments their Gigya-backed presenters (GigyaAuthenticationModule);
 * the sign-in options list is the same as without Gigya.
 */
public final class SignInFormComponent implements ReaderFragmentsComponent {
  private final GigyaAuthenticationModule module;

  private final FragmentModule fragmentModule;

  private final AppComponent applicationComponent;

  private SignInFormComponent(GigyaAuthenticationModule module, FragmentModule fragmentModule,
      AppComponent applicationComponent) {
    this.module = module;
    this.fragmentModule = fragmentModule;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    fragment.setForgotPasswordPresenterImpl(module.provideForgotPasswordPresenter(applicationComponent));
  }

  @Override
  public void inject(SignInFormFragment fragment) {
    fragment.setInjectedPresenter(module.provideSignInPresenter(applicationComponent));
  }

  @Override
  public void inject(SignInFragment fragment) {
    // A new AuthenticationModule2 is created on each call. It wraps fragmentModule's fragment, not
    // the fragment argument, which only receives the resulting presenter.
    fragment.setInjectedPresenter(new AuthenticationModule2(fragmentModule.fragment$app_release())
        .provideAuthViewTypePresenter(applicationComponent));
  }

  @Override
  public void inject(SignUpFragment fragment) {
    fragment.setInjectedPresenter(module.provideSignUpPresenter(applicationComponent));
  }

  public static final class Builder {
    private GigyaAuthenticationModule module;

    private FragmentModule fragmentModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder gigyaAuthenticationModule(GigyaAuthenticationModule moduleParam) {
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * Checks run in the order module, fragment module, app graph, and the first unset part throws
     * IllegalStateException.
     */
    public ReaderFragmentsComponent build() {
      Preconditions.checkBuilderRequirement(module, GigyaAuthenticationModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new SignInFormComponent(module, fragmentModule, applicationComponent);
    }
  }
}
