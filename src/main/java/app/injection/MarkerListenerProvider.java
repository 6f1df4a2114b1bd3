/*
 * Supplies the MarkerListener returned by AppModule.createMarkerListener, which takes no
 * arguments.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.ui2.MarkerListener;

import dagger.internal.Factory;

public final class MarkerListenerProvider implements Factory {
    public final AppModule module;

    public MarkerListenerProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        MarkerListener listener = module.createMarkerListener();
        // A null listener aborts injection with a NullPointerException carrying this message.
        Preconditions.checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
