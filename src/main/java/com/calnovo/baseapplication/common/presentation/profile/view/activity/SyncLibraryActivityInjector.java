/*
 * Fills two fields of a SyncLibraryActivity: presenter, typed SettingsNavigationActions, and
 * syncLibraryServiceRepository. Each comes from its own Dagger Provider stored at construction;
 * injectMembers fetches one value from each and assigns them through the two static setters, which
 * callers may also use one at a time.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity;

import app.domain.repository.sync.SyncLibraryServiceRepository;
import preferences.navigation.SettingsNavigationActions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncLibraryActivityInjector implements MembersInjector<SyncLibraryActivity> {
    private final Provider<SettingsNavigationActions> presenterProvider;
    private final Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider;

    /**
     * The argument order of the constructor and of create must match: the first provider feeds
     * presenter, the second the repository.
     */
    public SyncLibraryActivityInjector(Provider<SettingsNavigationActions> presenterProvider,
                                       Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider) {
        this.presenterProvider = presenterProvider;
        this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
    }

    public static MembersInjector<SyncLibraryActivity> create(
            Provider<SettingsNavigationActions> presenterProvider,
            Provider<SyncLibraryServiceRepository> syncLibraryServiceRepositoryProvider) {

        return new SyncLibraryActivityInjector(presenterProvider, syncLibraryServiceRepositoryProvider);
    }

    public static void injectPresenter(SyncLibraryActivity instance,
                                       SettingsNavigationActions presenter) {
        instance.presenter = presenter;
    }

    public static void injectSyncLibraryServiceRepository(SyncLibraryActivity instance,
                                                          SyncLibraryServiceRepository syncLibraryServiceRepository) {
        instance.syncLibraryServiceRepository = syncLibraryServiceRepository;
    }

    @Override
    public void injectMembers(SyncLibraryActivity instance) {
        // The presenter is assigned before the repository; if the first get() throws, the
        // repository field is left as it was.
        injectPresenter(instance, presenterProvider.get());
        injectSyncLibraryServiceRepository(instance, syncLibraryServiceRepositoryProvider.get());
    }
}
