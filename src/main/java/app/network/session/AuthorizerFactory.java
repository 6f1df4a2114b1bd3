/*
 * Builds Authorizer instances from a channel and session callback given per call plus four
 * injected providers. Each create call asks every provider for one value, so whether those objects
 * are shared between authorizers depends on how the providers are bound.
 */
package app.network.session;

import app.logs.contract.LogSettings;
import app.net.transport.PacketListener;
import app.persistence.Persistable;
import app.request.RequestMarker;

public final class AuthorizerFactory {

    public final javax.inject.Provider<ResultListener> listenerProvider;
    public final javax.inject.Provider<RequestMarker> configProvider;
    public final javax.inject.Provider<Persistable> storageProvider;
    public final javax.inject.Provider<LogSettings> gpsProvider;

    public AuthorizerFactory(javax.inject.Provider<ResultListener> listenerProvider, javax.inject.Provider<RequestMarker> configProvider, javax.inject.Provider<Persistable> storageProvider, javax.inject.Provider<LogSettings> gpsProvider) {
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.gpsProvider = gpsProvider;
    }

    /**
     * The GPS provider's value is the last constructor argument and becomes gpsCallback.
     */
    public Authorizer create(PacketListener channel, Session.Callback callback) {
        return new Authorizer(channel, callback, listenerProvider.get(), configProvider.get(), storageProvider.get(), gpsProvider.get());
    }
}
