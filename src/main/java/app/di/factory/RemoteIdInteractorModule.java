/*
 * Supplies the IdFormatter that SplashModule chooses for the configured sign-in provider. get
 * pulls one value from each of its five providers and passes them, with the held SplashModule, to
 * the static method. That method calls the module's provider method and rejects a null result. The
 * static method can also be called directly by code that already holds the five values. Besides
 * the module and the providers given at construction, no state is kept.
 */
package app.di.factory;

import app.core.client.common.data.formatter.Auth0RemoteIdFormatter;
import app.core.client.common.data.formatter.GigyaRemoteIdFormatter;
import app.core.client.common.data.formatter.UnknownRemoteIdFormatter;
import app.data.repository.ConfigurationRepository;
import app.domain.interactor.IdFormatter;
import com.calnovo.baseapplication.common.util.formatter.FhRemoteIdFormatter;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The remote id formatter of the configured sign-in provider, made on every get call.
 */
public final class RemoteIdInteractorModule implements Provider<IdFormatter> {
    /**
     * The Kotlin module whose when expression makes the actual choice of formatter; this class
     * only gathers the module's arguments.
     */
    private final SplashModule module;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    /**
     * All four formatter providers are held even though only one formatter ends up in the result.
     * The choice is made inside SplashModule after every candidate has been obtained.
     */
    private final Provider<Auth0RemoteIdFormatter> auth0RemoteIdFormatterProvider;
    private final Provider<FhRemoteIdFormatter> fhRemoteIdFormatterProvider;
    private final Provider<GigyaRemoteIdFormatter> gigyaRemoteIdFormatterProvider;
    private final Provider<UnknownRemoteIdFormatter> unknownRemoteIdFormatterProvider;

    public RemoteIdInteractorModule(SplashModule module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<Auth0RemoteIdFormatter> auth0RemoteIdFormatterProvider,
            Provider<FhRemoteIdFormatter> fhRemoteIdFormatterProvider,
            Provider<GigyaRemoteIdFormatter> gigyaRemoteIdFormatterProvider,
            Provider<UnknownRemoteIdFormatter> unknownRemoteIdFormatterProvider) {
        this.module = module;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.auth0RemoteIdFormatterProvider = auth0RemoteIdFormatterProvider;
        this.fhRemoteIdFormatterProvider = fhRemoteIdFormatterProvider;
        this.gigyaRemoteIdFormatterProvider = gigyaRemoteIdFormatterProvider;
        this.unknownRemoteIdFormatterProvider = unknownRemoteIdFormatterProvider;
    }

    public static RemoteIdInteractorModule create(SplashModule module,
            Provider<ConfigurationRepository> configurationRepositoryProvider,
            Provider<Auth0RemoteIdFormatter> auth0RemoteIdFormatterProvider,
            Provider<FhRemoteIdFormatter> fhRemoteIdFormatterProvider,
            Provider<GigyaRemoteIdFormatter> gigyaRemoteIdFormatterProvider,
            Provider<UnknownRemoteIdFormatter> unknownRemoteIdFormatterProvider) {
        return new RemoteIdInteractorModule(module, configurationRepositoryProvider, auth0RemoteIdFormatterProvider, fhRemoteIdFormatterProvider, gigyaRemoteIdFormatterProvider, unknownRemoteIdFormatterProvider);
    }

    public static IdFormatter provideRemoteIdInteractor$app_release(SplashModule instance,
            ConfigurationRepository configurationRepository,
            Auth0RemoteIdFormatter auth0RemoteIdFormatter,
            FhRemoteIdFormatter fhRemoteIdFormatter,
            GigyaRemoteIdFormatter gigyaRemoteIdFormatter,
            UnknownRemoteIdFormatter unknownRemoteIdFormatter) {
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // module returns null, so a null IdFormatter never leaves this method.
        return Preconditions.checkNotNull(instance.provideRemoteIdInteractor$app_release(configurationRepository, auth0RemoteIdFormatter, fhRemoteIdFormatter, gigyaRemoteIdFormatter, unknownRemoteIdFormatter),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IdFormatter get() {
        // Java evaluates these arguments left to right, so the configuration repository is fetched
        // first, then all four formatters, including the three the module will discard. A provider
        // that throws stops the later ones from being asked.
        return provideRemoteIdInteractor$app_release(module, configurationRepositoryProvider.get(), auth0RemoteIdFormatterProvider.get(), fhRemoteIdFormatterProvider.get(), gigyaRemoteIdFormatterProvider.get(), unknownRemoteIdFormatterProvider.get());
    }
}
