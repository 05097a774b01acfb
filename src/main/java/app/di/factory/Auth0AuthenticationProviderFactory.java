/*
 * Produces an Auth0AuthenticationProvider by resolving a Navigator from its provider and passing
 * it to Auth0Module's provision method on each get. Building the factory through create or the
 * constructor only records the module and the provider.
 */
package app.di.factory;

import app.data.authentication.Auth0AuthenticationProvider;
import app.navigation.Navigator;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Auth0AuthenticationProviderFactory implements Provider<Auth0AuthenticationProvider> {
    private final Auth0Module module;
    private final Provider<Navigator> navigatorProvider;

    public Auth0AuthenticationProviderFactory(Auth0Module module, Provider<Navigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    public static Auth0AuthenticationProviderFactory create(Auth0Module module, Provider<Navigator> navigatorProvider) {
        return new Auth0AuthenticationProviderFactory(module, navigatorProvider);
    }

    /**
     * The navigator must already be resolved; the module builds the result around it, and a null
     * return is turned into a NullPointerException by checkNotNull.
     */
    public static Auth0AuthenticationProvider provideAuth0AuthenticationProvider$app_release(Auth0Module instance,
                                                                                 Navigator navigator) {
        return Preconditions.checkNotNull(instance.provideAuth0AuthenticationProvider$app_release(navigator),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Auth0AuthenticationProvider get() {
        // The navigator provider is called on every get, not once when the factory is built.
        return provideAuth0AuthenticationProvider$app_release(module, navigatorProvider.get());
    }
}
