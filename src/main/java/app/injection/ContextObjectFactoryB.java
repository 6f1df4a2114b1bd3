/*
 * Makes a DownloadQueue through AppModule.createDownloadQueue from the provided Context on every
 * get(), with a non-null check on the result.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.location.gps.tag.DownloadQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextObjectFactoryB implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ContextObjectFactoryB(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        // The provider is only asked when get() runs, so building this factory needs no Context
        // yet, and each call returns whatever the module makes.
        DownloadQueue result = this.module.createDownloadQueue(this.contextProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
