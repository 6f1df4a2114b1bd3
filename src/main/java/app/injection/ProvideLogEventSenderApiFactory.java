/*
 * Assembles the LogEventSenderApi from five inputs: a Context, the event DbConnector, a
 * RoamingMonitor, HostBuildInfo and PersistentPreferences. The constructor only stores the
 * providers; every get() reads one value from each, in that order, and hands them to
 * AppModule.createLogEventSenderApi. No instance is kept here, so each get() reaches the module
 * again, and a null result ends in a NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.core.service.RoamingMonitor;
import app.logs.wrapper.LogEventSenderApi;
import app.eventlog.sender.DbConnector;
import app.logs.contract.HostBuildInfo;
import app.preferences.PersistentPreferences;
import dagger.internal.Preconditions;

import com.welrira.scribe.model.events.BaseClientEvent;

import java.util.List;


public final class ProvideLogEventSenderApiFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * Supplies the DbConnector over BaseClientEvent lists; its type is the one
     * ProvideDbConnectorFactory returns.
     */
    public final Provider<DbConnector<BaseClientEvent, List<BaseClientEvent>>> eventDispatcherProvider;
    public final Provider<RoamingMonitor> roamingMonitorProvider;
    public final Provider<HostBuildInfo> hostBuildInfoProvider;
    public final Provider<PersistentPreferences> persistentPreferencesProvider;

    public ProvideLogEventSenderApiFactory(AppModule module,
            Provider<Context> contextProvider,
            Provider<DbConnector<BaseClientEvent, List<BaseClientEvent>>> eventDispatcherProvider,
            Provider<RoamingMonitor> roamingMonitorProvider,
            Provider<HostBuildInfo> hostBuildInfoProvider,
            Provider<PersistentPreferences> persistentPreferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.roamingMonitorProvider = roamingMonitorProvider;
        this.hostBuildInfoProvider = hostBuildInfoProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
    }

    @Override
    public Object get() {
        // All five provider reads finish before the module is entered, so an exception from any of
        // them stops the call before createLogEventSenderApi runs and leaves later providers
        // unread.
        LogEventSenderApi logEventSenderApi = module.createLogEventSenderApi(contextProvider.get(),
                eventDispatcherProvider.get(), roamingMonitorProvider.get(), hostBuildInfoProvider.get(),
                persistentPreferencesProvider.get());
        Preconditions.checkNotNull(logEventSenderApi, "Cannot return null from a non-@Nullable @Provides method");
        return logEventSenderApi;
    }
}
