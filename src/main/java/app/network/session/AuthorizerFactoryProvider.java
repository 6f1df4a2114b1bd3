/*
 * Dagger factory yielding an AuthorizerFactory. get builds a new factory on each call and passes
 * the four providers themselves, not their values. The listener, settings, storage and GPS objects
 * are therefore resolved later, each time create runs.
 */
package app.network.session;

import app.logs.contract.LogSettings;
import app.persistence.Persistable;
import app.request.RequestMarker;

public final class AuthorizerFactoryProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ResultListener> requestProvider;
    public final javax.inject.Provider<RequestMarker> settingHandlerProvider;
    public final javax.inject.Provider<Persistable> storeProvider;
    public final javax.inject.Provider<LogSettings> syncCallerProvider;

    public AuthorizerFactoryProvider(javax.inject.Provider<ResultListener> requestProvider, javax.inject.Provider<RequestMarker> settingHandlerProvider, javax.inject.Provider<Persistable> storeProvider, javax.inject.Provider<LogSettings> syncCallerProvider) {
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
