/*
 * Supplies the ActivityLifecycleListener from AppModule.createActivityLifecycleListener, calling
 * the module each time get() runs and holding no instance itself.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.callbacks.ActivityLifecycleListener;

import dagger.internal.Factory;

public final class LoggerObjectFactory implements Factory {
    public final AppModule module;

    public LoggerObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ActivityLifecycleListener result = this.module.createActivityLifecycleListener();
        // A null listener throws NullPointerException here rather than being injected.
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
