package app.injection;

import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.logs.wrapper.LogEventSenderApi;
import app.logs.contract.HostBuildInfo;
import app.logs.contract.LogTransport;
import app.preferences.DefaultPreferences;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Builds the LogTransport from five dependencies, all fetched again on each get(); the factory
 * itself stores only the module and the providers.
 */
public final class ProvideLogTransportFactory implements p.c.c {
    public final AppModule module;
    public final a<DefaultPreferences> defaultPreferencesProvider;
    public final a<HostBuildInfo> hostBuildInfoProvider;
    public final a<RoamingMonitor> roamingMonitorProvider;
    public final a<RegistrationManager> registrationManagerProvider;
    public final a<LogEventSenderApi> logEventSenderApiProvider;

    public ProvideLogTransportFactory(AppModule module, a<DefaultPreferences> defaultPreferencesProvider,
            a<HostBuildInfo> hostBuildInfoProvider,
            a<RoamingMonitor> roamingMonitorProvider,
            a<RegistrationManager> registrationManagerProvider,
            a<LogEventSenderApi> logEventSenderApiProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.hostBuildInfoProvider = hostBuildInfoProvider;
        this.roamingMonitorProvider = roamingMonitorProvider;
        this.registrationManagerProvider = registrationManagerProvider;
        this.logEventSenderApiProvider = logEventSenderApiProvider;
    }

    /**
     * Arguments are evaluated left to right, so the providers are asked in field order; an
     * exception from any one stops the rest and the module is never called.
     */
    @Override
    public Object get() {
        LogTransport logTransport = module.createLogTransport(defaultPreferencesProvider.get(), hostBuildInfoProvider.get(),
                roamingMonitorProvider.get(), registrationManagerProvider.get(), logEventSenderApiProvider.get());
        Preconditions.checkNotNull(logTransport, "Cannot return null from a non-@Nullable @Provides method");
        return logTransport;
    }
}
