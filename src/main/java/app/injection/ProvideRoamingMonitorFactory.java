/*
 * Builds a RoamingMonitor by passing the Context from its provider to
 * AppModule.provideRoamingMonitor. The Context is fetched on each get, and nothing is cached.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;

import app.core.service.RoamingMonitor;


public final class ProvideRoamingMonitorFactory implements Factory<RoamingMonitor> {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ProvideRoamingMonitorFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public RoamingMonitor get() {
        RoamingMonitor monitor = this.module.provideRoamingMonitor(this.contextProvider.get());
        // A null monitor from the module fails here with a NullPointerException instead of being
        // injected.
        Preconditions.checkNotNull(monitor, "Cannot return null from a non-@Nullable @Provides method");
        return monitor;
    }
}
