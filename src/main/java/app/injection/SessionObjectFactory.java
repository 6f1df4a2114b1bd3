/*
 * Builds a SectionRouteController through AppModule.createSectionRouteController from the
 * GpsSession its provider returns, repeating both calls on each get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.injection.engine.gps.GpsSession;
import app.manager.SectionRouteController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionObjectFactory implements Factory {
    public final AppModule module;
    public final Provider<GpsSession> sessionProvider;

    public SessionObjectFactory(AppModule module, Provider<GpsSession> provider) {
        this.module = module;
        this.sessionProvider = provider;
    }

    @Override
    public Object get() {
        // A null controller throws NullPointerException at the next check, so injection sites
        // never see null.
        SectionRouteController result = this.module.createSectionRouteController(sessionProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
