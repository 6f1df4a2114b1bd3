/*
 * Factory whose get() calls the module each time and returns its result only after a non-null
 * check.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.ui2.DelegatingReportSender;

import dagger.internal.Factory;

/**
 * Supplies the DelegatingReportSender from AppModule.createDeferredReportSender; nothing is cached
 * here.
 */
public final class SettingsObjectFactory implements Factory {
    public final AppModule module;

    public SettingsObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        DelegatingReportSender result = this.module.createDeferredReportSender();
        // A null from the module throws NullPointerException with the @Provides message rather
        // than being returned.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
