package app.injection;

import android.content.Context;

import app.core.service.RoamingMonitor;
import app.logs.wrapper.LogEventSenderApi;
import app.eventlog.sender.DbConnector;
import app.logs.contract.HostBuildInfo;
import app.preferences.PersistentPreferences;
import app.injection.util.Preconditions;

import com.welrira.scribe.model.events.BaseClientEvent;

import java.util.List;

import r.a.a;

/**
 * Builds the LogEventSenderApi from five dependencies; the dispatcher provider is typed on the
 * exact DbConnector generic pair, so the bound connector must use BaseClientEvent and a List of
 * BaseClientEvent.
 */
public final class ProvideLogEventSenderApiFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<DbConnector<BaseClientEvent, List<BaseClientEvent>>> eventDispatcherProvider;
    public final a<RoamingMonitor> roamingMonitorProvider;
    public final a<HostBuildInfo> hostBuildInfoProvider;
    public final a<PersistentPreferences> persistentPreferencesProvider;

    public ProvideLogEventSenderApiFactory(AppModule module,
            a<Context> contextProvider,
            a<DbConnector<BaseClientEvent, List<BaseClientEvent>>> eventDispatcherProvider,
            a<RoamingMonitor> roamingMonitorProvider,
            a<HostBuildInfo> hostBuildInfoProvider,
            a<PersistentPreferences> persistentPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.roamingMonitorProvider = roamingMonitorProvider;
        this.hostBuildInfoProvider = hostBuildInfoProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
    }

    /**
     * Each get() fetches all inputs again in argument order, so nothing is shared between calls
     * unless the providers themselves share it.
     */
    @Override
    public Object get() {
        LogEventSenderApi logEventSenderApi = module.createLogEventSenderApi(contextProvider.get(),
                eventDispatcherProvider.get(), roamingMonitorProvider.get(), hostBuildInfoProvider.get(),
                persistentPreferencesProvider.get());
        Preconditions.checkNotNull(logEventSenderApi, "Cannot return null from a non-@Nullable @Provides method");
        return logEventSenderApi;
    }
}
