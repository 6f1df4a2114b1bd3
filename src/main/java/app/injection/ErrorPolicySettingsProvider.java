/*
 * Supplies the ErrorPolicySettings that AppModule.createErrorPolicySettings builds from the
 * Context held by contextProvider.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.core.service.ErrorPolicySettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorPolicySettingsProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ErrorPolicySettingsProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The Context is fetched on each get(), so a new module call happens every time this
        // factory is asked.
        ErrorPolicySettings settings = module.createErrorPolicySettings(this.contextProvider.get());
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        return settings;
    }
}
