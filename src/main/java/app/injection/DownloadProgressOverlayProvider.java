/*
 * Supplies the DownloadProgressOverlay created by AppModule.createDownloadProgressOverlay, which
 * takes no arguments.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.map.panel.DownloadProgressOverlay;

import dagger.internal.Factory;

public final class DownloadProgressOverlayProvider implements Factory {
    public final AppModule module;

    public DownloadProgressOverlayProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        DownloadProgressOverlay overlay = module.createDownloadProgressOverlay();
        // A null overlay makes get() throw NullPointerException with this message.
        Preconditions.checkNotNull(overlay, "Cannot return null from a non-@Nullable @Provides method");
        return overlay;
    }
}
