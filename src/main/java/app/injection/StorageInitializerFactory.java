/*
 * Factory whose get() performs a registration on AppModule before returning, so each injection of
 * the reminder registers it again.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import alverio.reminder.AlveRioReminder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Takes the AlveRioReminder from its provider, registers it with the module and returns
 * that same instance.
 */
public final class StorageInitializerFactory implements Factory {
    public final AppModule module;
    public final Provider<AlveRioReminder> listenerProvider;

    public StorageInitializerFactory(AppModule module, Provider<AlveRioReminder> provider) {
        this.module = module;
        this.listenerProvider = provider;
    }

    @Override
    public Object get() {
        AlveRioReminder result = this.listenerProvider.get();
        // The module is called before the null check, so it receives the reminder even when the
        // provider yields null.
        this.module.registerReminder(result);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
