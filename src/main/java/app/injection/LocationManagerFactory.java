package app.injection;

import android.content.Context;

import app.logs.wrapper.LogEventSenderApi;
import app.map.tiles.request.RouteStore;
import app.security.crypto.CryptoMarker;
import app.util.NullChecks;

import r.a.a;

/**
 * Produces a RouteStore, whatever the class name says. Every get() calls createRouteStore again.
 */
public final class LocationManagerFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<CryptoMarker> cryptoMarkerProvider;
    public final a<LogEventSenderApi> logEventSenderProvider;

    public LocationManagerFactory(AppModule module, a<Context> contextProvider, a<CryptoMarker> cryptoMarkerProvider, a<LogEventSenderApi> logEventSenderProvider) {
        super();
        this.module = module;
        this.contextProvider = contextProvider;
        this.cryptoMarkerProvider = cryptoMarkerProvider;
        this.logEventSenderProvider = logEventSenderProvider;
    }

    @Override 
    public Object get() {
         // Context, crypto marker and log sender are fetched in that order on each call.
         RouteStore result = module.createRouteStore(contextProvider.get(), cryptoMarkerProvider.get(), logEventSenderProvider.get());
        // A null RouteStore is rejected here.
        NullChecks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
