package app.network.session;

import app.logs.contract.LogSettings;
import app.net.transport.PacketListener;
import app.persistence.Persistable;
import app.request.RequestMarker;

/**
 * Builds an Authorizer per channel. Dependencies are pulled from their providers on each create
 * call, not when the factory is built.
 */
public final class AuthorizerFactory {

    public final r.a.a<ResultListener> listenerProvider;
    public final r.a.a<RequestMarker> configProvider;
    public final r.a.a<Persistable> storageProvider;
    public final r.a.a<LogSettings> gpsProvider;

    public AuthorizerFactory(r.a.a<ResultListener> listenerProvider, r.a.a<RequestMarker> configProvider, r.a.a<Persistable> storageProvider, r.a.a<LogSettings> gpsProvider) {
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.gpsProvider = gpsProvider;
    }

    public Authorizer create(PacketListener channel, Session.Callback callback) {
        return new Authorizer(channel, callback, listenerProvider.get(), configProvider.get(), storageProvider.get(), gpsProvider.get());
    }
}
