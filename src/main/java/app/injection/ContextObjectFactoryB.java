package app.injection;

import android.content.Context;

import app.injection.engine.gps.download.DownloadQueue;
import app.util.ViewUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the DownloadQueue through AppModule.createDownloadQueue with the current Context. Nothing
 * is cached here; each get() calls the module again.
 */
public final class ContextObjectFactoryB implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ContextObjectFactoryB(AppModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        DownloadQueue result = this.module.createDownloadQueue(this.contextProvider.get());
        ViewUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
