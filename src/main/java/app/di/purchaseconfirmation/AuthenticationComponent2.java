/*
 * Injects presenters into four authentication fragments, each presenter taken from
 * AuthenticationModule2 with the app component as argument. The builder collects the module and
 * the app component and rejects null at once. build fails unless both were set.
 */
package app.di.purchaseconfirmation;

import app.auth.view.ForgotPasswordFragment;
import app.auth.view.SignInFormFragment;
import app.auth.view.SignInFragment;
import app.auth.view.SignUpFragment;
import app.di.factory.AuthenticationModule2;
import app.di.factory.FragmentModule;

import dagger.internal.Preconditions;

/**
 * Gives the authentication fragments their presenters against the newsstand server, built by
 * AuthenticationModule2 from the app's graph.
 */
public final class AuthenticationComponent2 implements ArticleReaderComponent {
  /**
   * Builds every presenter this component hands out; the app component is passed to each of its
   * provider methods.
   */
  private final AuthenticationModule2 module;

  private final AppComponent applicationComponent;

  private AuthenticationComponent2(AuthenticationModule2 module, AppComponent applicationComponent) {
    this.module = module;
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    // The module is asked again on each inject, so injecting two fragments makes two calls to it.
    fragment.setForgotPasswordPresenterImpl(module.provideForgotPasswordPresenter(applicationComponent));
  }

  @Override
  public void inject(SignInFormFragment fragment) {
    fragment.setInjectedPresenter(module.provideSignInPresenter(applicationComponent));
  }

  @Override
  public void inject(SignInFragment fragment) {
    fragment.setInjectedPresenter(module.provideAuthViewTypePresenter(applicationComponent));
  }

  @Override
  public void inject(SignUpFragment fragment) {
    fragment.setInjectedPresenter(module.provideSignUpPresenter(applicationComponent));
  }

  public static final class Builder {
    private AuthenticationModule2 module;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder authenticationModule(AuthenticationModule2 moduleParam) {
      // Preconditions.checkNotNull throws a NullPointerException here, so a null module fails when
      // it is set rather than at build.
      this.module = Preconditions.checkNotNull(moduleParam);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /** The fragment is already held by the authentication module; this one is only checked. */
    public Builder fragmentModule(FragmentModule fragmentModuleParam) {
      Preconditions.checkNotNull(fragmentModuleParam);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the missing class when its
     * setter was never called. For example, omitting applicationComponent fails on the second
     * check after the module check passes.
     */
    public ArticleReaderComponent build() {
      Preconditions.checkBuilderRequirement(module, AuthenticationModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new AuthenticationComponent2(module, applicationComponent);
    }
  }
}
