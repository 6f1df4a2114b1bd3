/*
 * Supplies an ObservableValue of Area from AppModule.createAreaProvider on every get(), with no
 * caching and a NullPointerException if the module returns null.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.injection.engine.gps.observable.ObservableValue;
import g.a.tf.model.Area;

import dagger.internal.Factory;

public final class ObservableFactory implements Factory {
    public final AppModule module;

    public ObservableFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ObservableValue<Area> result = this.module.createAreaProvider();
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
