/*
 * Supplies a DelegatingListener made by AppModule.createDelegatingListener on each get(). Nothing
 * is kept here, and a null result ends in NullPointerException from the check.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.panel.DelegatingListener;

import dagger.internal.Factory;

public final class ConfigObjectFactory implements Factory {
    public final AppModule module;

    public ConfigObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        DelegatingListener result = this.module.createDelegatingListener();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
