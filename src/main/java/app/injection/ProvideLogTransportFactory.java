/*
 * Builds the LogTransport from DefaultPreferences, HostBuildInfo, a RoamingMonitor, a
 * RegistrationManager and a LogEventSenderApi by calling AppModule.createLogTransport on every
 * get(). Its last input has the type ProvideLogEventSenderApiFactory returns, and that factory in
 * turn takes the type ProvideDbConnectorFactory returns. Each get() reads all five providers in
 * parameter order and null-checks the module's result.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import app.core.service.RegistrationManager;
import app.core.service.RoamingMonitor;
import app.logs.wrapper.LogEventSenderApi;
import app.logs.contract.HostBuildInfo;
import app.logs.contract.LogTransport;
import app.preferences.DefaultPreferences;
import dagger.internal.Preconditions;


public final class ProvideLogTransportFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<DefaultPreferences> defaultPreferencesProvider;
    public final Provider<HostBuildInfo> hostBuildInfoProvider;
    public final Provider<RoamingMonitor> roamingMonitorProvider;
    public final Provider<RegistrationManager> registrationManagerProvider;
    /**
     * Read last in get(), after the four other providers, so the sender API is requested only once
     * the other inputs were obtained without an exception.
     */
    public final Provider<LogEventSenderApi> logEventSenderApiProvider;

    public ProvideLogTransportFactory(AppModule module, Provider<DefaultPreferences> defaultPreferencesProvider,
            Provider<HostBuildInfo> hostBuildInfoProvider,
            Provider<RoamingMonitor> roamingMonitorProvider,
            Provider<RegistrationManager> registrationManagerProvider,
            Provider<LogEventSenderApi> logEventSenderApiProvider) {
        this.module = module;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.hostBuildInfoProvider = hostBuildInfoProvider;
        this.roamingMonitorProvider = roamingMonitorProvider;
        this.registrationManagerProvider = registrationManagerProvider;
        this.logEventSenderApiProvider = logEventSenderApiProvider;
    }

    @Override
    public Object get() {
        LogTransport logTransport = module.createLogTransport(defaultPreferencesProvider.get(), hostBuildInfoProvider.get(),
                roamingMonitorProvider.get(), registrationManagerProvider.get(), logEventSenderApiProvider.get());
        // A null transport from the module becomes a NullPointerException here.
        Preconditions.checkNotNull(logTransport, "Cannot return null from a non-@Nullable @Provides method");
        return logTransport;
    }
}
