/*
 * Hands the module a Context, a CryptoMarker and a LogEventSenderApi taken from their providers,
 * and returns the RouteStore that AppModule.createRouteStore builds from them. The providers are
 * only queried inside get(), in the order context, crypto marker, log sender. A null store fails
 * the precondition with a NullPointerException carrying the @Provides message.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.logs.wrapper.LogEventSenderApi;
import app.map.tiles.request.RouteStore;
import app.security.crypto.CryptoMarker;
import dagger.internal.Preconditions;


/**
 * Produces a RouteStore. Every get() calls createRouteStore again.
 */
public final class ProvideRouteStoreFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<CryptoMarker> cryptoMarkerProvider;
    public final Provider<LogEventSenderApi> logEventSenderProvider;

    public ProvideRouteStoreFactory(AppModule module, Provider<Context> contextProvider, Provider<CryptoMarker> cryptoMarkerProvider, Provider<LogEventSenderApi> logEventSenderProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.cryptoMarkerProvider = cryptoMarkerProvider;
        this.logEventSenderProvider = logEventSenderProvider;
    }

    @Override 
    public Object get() {
         RouteStore result = module.createRouteStore(contextProvider.get(), cryptoMarkerProvider.get(), logEventSenderProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
