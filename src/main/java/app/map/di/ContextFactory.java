/*
 * Dagger factory for SpeedLimitIconProvider: each get() fetches a Context from its provider, hands
 * it to the module's provideMapDisplayController, and returns that result after a null check.
 */
package app.map.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.map.speed.contract.SpeedLimitIconProvider;
import app.util.ViewUtils;

public final class ContextFactory implements Factory<SpeedLimitIconProvider> {
    public final MapModule module;
    public final Provider<Context> context;

    public ContextFactory(MapModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public SpeedLimitIconProvider get() {
        // No instance is kept here, so every call asks the module again.
        SpeedLimitIconProvider instance = module.provideMapDisplayController(context.get());
        ViewUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
