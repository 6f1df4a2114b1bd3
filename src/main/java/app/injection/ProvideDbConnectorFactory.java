/*
 * Produces the event-log DbConnector, typed over BaseClientEvent and a List of them, by passing a
 * Context and PersistentPreferences, read fresh from their providers, to
 * AppModule.createDbConnector on each get().
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.eventlog.sender.DbConnector;
import app.preferences.PersistentPreferences;
import dagger.internal.Preconditions;

import com.welrira.scribe.model.events.BaseClientEvent;

import java.util.List;


public final class ProvideDbConnectorFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    public final Provider<PersistentPreferences> persistentPreferencesProvider;

    public ProvideDbConnectorFactory(AppModule module, Provider<Context> contextProvider,
            Provider<PersistentPreferences> persistentPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
    }

    @Override
    public Object get() {
        // These generic types match the Provider type that ProvideLogEventSenderApiFactory
        // declares for its eventDispatcherProvider field.
        DbConnector<BaseClientEvent, List<BaseClientEvent>> dbConnector = module.createDbConnector(contextProvider.get(),
                persistentPreferencesProvider.get());
        // A null connector from the module ends in a NullPointerException here instead of reaching
        // the caller.
        Preconditions.checkNotNull(dbConnector, "Cannot return null from a non-@Nullable @Provides method");
        return dbConnector;
    }
}
