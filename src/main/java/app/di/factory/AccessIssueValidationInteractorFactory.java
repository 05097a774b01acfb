/*
 * Supplies an AccessIssueValidationInteractor by asking AccessIssueValidationModule for one on
 * every get call, with no other inputs and nothing held between calls.
 */
package app.di.factory;

import app.entitlements.validation.issue.AccessIssueValidationInteractor;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessIssueValidationInteractorFactory implements Provider<AccessIssueValidationInteractor> {
    private final AccessIssueValidationModule module;

    public AccessIssueValidationInteractorFactory(AccessIssueValidationModule module) {
        this.module = module;
    }

    public static AccessIssueValidationInteractorFactory create(AccessIssueValidationModule module) {
        return new AccessIssueValidationInteractorFactory(module);
    }

    /**
     * Delegates to the module and rejects a null result: Preconditions.checkNotNull throws a
     * NullPointerException carrying the message below, so callers of get never receive null.
     */
    public static AccessIssueValidationInteractor providesAccessIssueValidationInteractor(AccessIssueValidationModule instance) {
        return Preconditions.checkNotNull(instance.providesAccessIssueValidationInteractor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccessIssueValidationInteractor get() {
        return providesAccessIssueValidationInteractor(this.module);
    }
}
