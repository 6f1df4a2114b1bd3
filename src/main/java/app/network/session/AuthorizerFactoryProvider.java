package app.network.session;

import app.logs.contract.LogSettings;
import app.persistence.Persistable;
import app.request.RequestMarker;

/**
 * Hands its four providers to a new AuthorizerFactory on each get. The argument order must match
 * the factory constructor: listener, config, storage, gps.
 */
public final class AuthorizerFactoryProvider implements p.c.c {
    public final r.a.a<ResultListener> requestProvider;
    public final r.a.a<RequestMarker> settingHandlerProvider;
    public final r.a.a<Persistable> storeProvider;
    public final r.a.a<LogSettings> syncCallerProvider;

    public AuthorizerFactoryProvider(r.a.a<ResultListener> requestProvider, r.a.a<RequestMarker> settingHandlerProvider, r.a.a<Persistable> storeProvider, r.a.a<LogSettings> syncCallerProvider) {
        this.requestProvider = requestProvider;
        this.settingHandlerProvider = settingHandlerProvider;
        this.storeProvider = storeProvider;
        this.syncCallerProvider = syncCallerProvider;
    }

    @Override
    public Object get() {
        return new AuthorizerFactory(
                requestProvider, settingHandlerProvider, storeProvider, syncCallerProvider);
    }
}
