package app.injection;

import app.analytics2.AnalyticsSink;
import app.preferences.PersistentPreferences;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * PersistentPreferences is fetched from provider on every get(); the module's result is checked
 * against null before it is returned
 */
public final class ProvideAnalyticsSinkFactory implements c<AnalyticsSink> {
    public final a<PersistentPreferences> provider;
    public final AppModule module;

    public ProvideAnalyticsSinkFactory(AppModule appModule, a<PersistentPreferences> preferencesProvider) {
        this.module = appModule;
        this.provider = preferencesProvider;
    }

    @Override
    public AnalyticsSink get() {
        AnalyticsSink sink = this.module.provideAnalyticsSink(this.provider.get());
        ViewUtils.checkNotNull(sink, "Cannot return null from a non-@Nullable @Provides method");
        return sink;
    }
}
