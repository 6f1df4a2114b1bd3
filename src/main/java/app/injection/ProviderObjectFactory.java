/*
 * Builds LogSettings through AppModule.createLogSettings from a JobExecutor and
 * PersistentPreferences, both fetched from their providers on each get().
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.logs.contract.LogSettings;
import app.preferences.PersistentPreferences;
import app.job.JobExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderObjectFactory implements Factory {
    public final AppModule module;
    /**
     * configProvider holds the JobExecutor and helperProvider the PersistentPreferences, and the
     * module takes them in that order.
     */
    public final Provider<JobExecutor> configProvider;
    public final Provider<PersistentPreferences> helperProvider;

    public ProviderObjectFactory(
            AppModule module, Provider<JobExecutor> provider1, Provider<PersistentPreferences> provider2) {
        this.module = module;
        this.configProvider = provider1;
        this.helperProvider = provider2;
    }

    @Override
    public Object get() {
        // Each get() makes a fresh module call, so nothing is reused here, and a null result
        // throws NullPointerException.
        LogSettings result = this.module.createLogSettings(configProvider.get(), helperProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
