/*
 * Supplies the AlveRioReminder taken from the wrapped provider, and lets
 * AppModule.provideAlveRioReminder see it first. Nothing is cached, so each get asks the provider
 * again.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import alverio.reminder.AlveRioReminder;


public final class ProvideAlveRioReminderFactory implements Factory<AlveRioReminder> {
    public final Provider<AlveRioReminder> provider;
    public final AppModule module;

    public ProvideAlveRioReminderFactory(AppModule appModule, Provider<AlveRioReminder> reminderProvider) {
        this.module = appModule;
        this.provider = reminderProvider;
    }

    @Override
    public AlveRioReminder get() {
        AppModule module = this.module;
        AlveRioReminder alveRioReminder = this.provider.get();
        // the injected instance is passed to the module and then provided itself
        module.provideAlveRioReminder(alveRioReminder);
        // The null check runs after the module call, so a null from the provider reaches the
        // module before the NullPointerException is thrown here.
        Preconditions.checkNotNull(alveRioReminder, "Cannot return null from a non-@Nullable @Provides method");
        return alveRioReminder;
    }
}
