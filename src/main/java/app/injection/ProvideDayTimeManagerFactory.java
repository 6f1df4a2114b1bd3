/*
 * Builds a DayTimeManager from DefaultPreferences and a LogEventSenderApi. Both are fetched from
 * their providers on each get and passed to AppModule.provideDayTimeManager.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.service.DayTimeManager;
import app.logs.wrapper.LogEventSenderApi;
import app.preferences.DefaultPreferences;


public final class ProvideDayTimeManagerFactory implements Factory<DayTimeManager> {
    public final Provider<DefaultPreferences> provider0;
    public final Provider<LogEventSenderApi> provider1;
    public final AppModule module;

    public ProvideDayTimeManagerFactory(AppModule appModule, Provider<DefaultPreferences> preferencesProvider, Provider<LogEventSenderApi> logEventSenderProvider) {
        this.module = appModule;
        this.provider0 = preferencesProvider;
        this.provider1 = logEventSenderProvider;
    }

    @Override
    public DayTimeManager get() {
        // Arguments are evaluated left to right, so provider0 (preferences) is asked before
        // provider1 (log sender). If either throws, the module is never called, and a null result
        // fails the check below.
        DayTimeManager manager = this.module.provideDayTimeManager(this.provider0.get(), this.provider1.get());
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
