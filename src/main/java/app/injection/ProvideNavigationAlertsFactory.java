package app.injection;

import android.content.Context;

import app.core.service.SessionObserver;
import app.ui2.NavigationAlerts;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Every get() asks both providers afresh and calls the module again; nothing is kept between
 * calls.
 */
public final class ProvideNavigationAlertsFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<SessionObserver> sessionObserverProvider;

    public ProvideNavigationAlertsFactory(AppModule module, a<Context> contextProvider,
            a<SessionObserver> sessionObserverProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionObserverProvider = sessionObserverProvider;
    }

    /**
     * Java evaluates arguments left to right, so the context is obtained before the session
     * observer.
     */
    @Override
    public Object get() {
        NavigationAlerts navigationAlerts = module.createNavigationAlerts(contextProvider.get(), sessionObserverProvider.get());
        Preconditions.checkNotNull(navigationAlerts, "Cannot return null from a non-@Nullable @Provides method");
        return navigationAlerts;
    }
}
