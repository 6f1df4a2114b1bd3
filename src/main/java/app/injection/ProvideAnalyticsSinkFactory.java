/*
 * Builds an AnalyticsSink by handing the current PersistentPreferences from its provider to
 * AppModule.provideAnalyticsSink. The preferences are fetched on every get, not at construction.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.analytics2.AnalyticsSink;
import app.preferences.PersistentPreferences;


public final class ProvideAnalyticsSinkFactory implements Factory<AnalyticsSink> {
    public final Provider<PersistentPreferences> provider;
    public final AppModule module;

    public ProvideAnalyticsSinkFactory(AppModule appModule, Provider<PersistentPreferences> preferencesProvider) {
        this.module = appModule;
        this.provider = preferencesProvider;
    }

    @Override
    public AnalyticsSink get() {
        AnalyticsSink sink = this.module.provideAnalyticsSink(this.provider.get());
        // A null sink from the module fails here with a NullPointerException instead of reaching
        // the class being injected.
        Preconditions.checkNotNull(sink, "Cannot return null from a non-@Nullable @Provides method");
        return sink;
    }
}
