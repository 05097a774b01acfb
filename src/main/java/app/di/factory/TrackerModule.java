/*
 * Supplies a LibraryTracker wrapping an AnalyticsTracker taken from the held provider.
 */
package app.di.factory;

import app.library.tracking.LibraryTracker;
import com.calnovo.analytics.domain.repository.AnalyticsTracker;

import javax.inject.Provider;

/**
 * The library's event tracker.
 */
public final class TrackerModule implements Provider<LibraryTracker> {
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public TrackerModule(Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static TrackerModule create(LibraryModule module, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new TrackerModule(analyticsTrackerProvider);
    }

    @Override
    public LibraryTracker get() {
        // A new LibraryTracker is built directly on every call, not through a module method, so no
        // null check wraps it.
        return new LibraryTracker(analyticsTrackerProvider.get());
    }
}
