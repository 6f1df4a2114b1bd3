package app.injection;

import alverio.reminder.AlveRioReminder;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * unlike most factories here, this returns the injected instance itself, not anything the module
 * returns
 */
public final class ProvideAlveRioReminderFactory implements c<AlveRioReminder> {
    public final a<AlveRioReminder> provider;
    public final AppModule module;

    public ProvideAlveRioReminderFactory(AppModule appModule, a<AlveRioReminder> reminderProvider) {
        this.module = appModule;
        this.provider = reminderProvider;
    }

    @Override
    public AlveRioReminder get() {
        AppModule module = this.module;
        AlveRioReminder alveRioReminder = this.provider.get();
        // the injected instance is passed to the module and then provided itself
        module.provideAlveRioReminder(alveRioReminder);
        // the module has already received the instance before this check runs, and the check tests
        // the injected object, not the module's return value
        ViewUtils.checkNotNull(alveRioReminder, "Cannot return null from a non-@Nullable @Provides method");
        return alveRioReminder;
    }
}
