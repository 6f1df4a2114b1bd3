package app.injection;

import app.core.service.DayTimeManager;
import app.logs.wrapper.LogEventSenderApi;
import app.preferences.DefaultPreferences;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * provider0 holds the preferences and provider1 the log event sender, matching the order of the
 * module's arguments
 */
public final class ProvideDayTimeManagerFactory implements c<DayTimeManager> {
    public final a<DefaultPreferences> provider0;
    public final a<LogEventSenderApi> provider1;
    public final AppModule module;

    public ProvideDayTimeManagerFactory(AppModule appModule, a<DefaultPreferences> preferencesProvider, a<LogEventSenderApi> logEventSenderProvider) {
        this.module = appModule;
        this.provider0 = preferencesProvider;
        this.provider1 = logEventSenderProvider;
    }

    @Override
    public DayTimeManager get() {
        // the preferences are resolved first; if that get() throws, the log event sender is never
        // asked and the module is not called
        DayTimeManager manager = this.module.provideDayTimeManager(this.provider0.get(), this.provider1.get());
        ViewUtils.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
