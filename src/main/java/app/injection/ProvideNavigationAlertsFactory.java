/*
 * Creates NavigationAlerts from a Context and a SessionObserver through
 * AppModule.createNavigationAlerts, once per get(), and throws NullPointerException if the module
 * returns null.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.core.service.SessionObserver;
import app.ui2.NavigationAlerts;
import dagger.internal.Preconditions;


public final class ProvideNavigationAlertsFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * Read on each get(), after the context, and passed as the second argument.
     */
    public final Provider<SessionObserver> sessionObserverProvider;

    public ProvideNavigationAlertsFactory(AppModule module, Provider<Context> contextProvider,
            Provider<SessionObserver> sessionObserverProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionObserverProvider = sessionObserverProvider;
    }

    @Override
    public Object get() {
        // This result has the type that ProvideRoutePresenterFactory takes through its
        // navigationAlertsProvider field.
        NavigationAlerts navigationAlerts = module.createNavigationAlerts(contextProvider.get(), sessionObserverProvider.get());
        Preconditions.checkNotNull(navigationAlerts, "Cannot return null from a non-@Nullable @Provides method");
        return navigationAlerts;
    }
}
