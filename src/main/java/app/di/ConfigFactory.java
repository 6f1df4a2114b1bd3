/*
 * Builds a FloatingIconListener by passing the FloatingIconTag from its provider to
 * AppModule.createTripController, resolving the provider and calling the module on every get(). A
 * null from the module raises a NullPointerException with the fixed message.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.floating.FloatingIconListener;
import app.floating.FloatingIconTag;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<FloatingIconListener> {

    public final AppModule module;
    public final Provider<FloatingIconTag> configProvider;

    public ConfigFactory(AppModule module, Provider<FloatingIconTag> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public FloatingIconListener get() {
        FloatingIconListener listener = module.createTripController(configProvider.get());
        checkNotNull(listener, "Cannot return null from a non-@Nullable @Provides method");
        return listener;
    }
}
