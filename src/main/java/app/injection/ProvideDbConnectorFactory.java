package app.injection;

import android.content.Context;

import app.eventlog.sender.DbConnector;
import app.preferences.PersistentPreferences;
import app.injection.util.Preconditions;

import com.welrira.scribe.model.events.BaseClientEvent;

import java.util.List;

import r.a.a;

/**
 * Produces a DbConnector parameterised on BaseClientEvent and a List of them, the same type the
 * LogEventSenderApi factory requests; both type arguments must stay in step.
 */
public final class ProvideDbConnectorFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<PersistentPreferences> persistentPreferencesProvider;

    public ProvideDbConnectorFactory(AppModule module, a<Context> contextProvider,
            a<PersistentPreferences> persistentPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
    }

    @Override
    public Object get() {
        DbConnector<BaseClientEvent, List<BaseClientEvent>> dbConnector = module.createDbConnector(contextProvider.get(),
                persistentPreferencesProvider.get());
        Preconditions.checkNotNull(dbConnector, "Cannot return null from a non-@Nullable @Provides method");
        return dbConnector;
    }
}
