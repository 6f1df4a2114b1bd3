/*
 * Builds the SyncManager from ten providers, more than any other factory here: a Context, a
 * LocaleResolver, a StorageHolder, both preference stores, the DeviceResolver storage helper, a
 * LicenseChecker, a Tag, a Marker and a GpsPositionProvider. The constructor only stores them;
 * get() reads each provider once, in declaration order, and hands all ten values to
 * AppModule.createSyncManager. The result is null-checked and not cached, so each get() reaches
 * the module again.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.analytics.LicenseChecker;
import app.core.service.GpsPositionProvider;
import app.core.service.LocaleResolver;
import app.core.service.SyncManager;
import app.data.Marker;
import app.data.Tag;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.devices.DeviceResolver;
import dagger.internal.Preconditions;


public final class ProvideSyncManagerFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * Has the type ProvideLocaleResolverFactory returns.
     */
    public final Provider<LocaleResolver> localeResolverProvider;
    /**
     * Has the type ProvideStorageHolderFactory returns.
     */
    public final Provider<SyncManager.StorageHolder> storageHolderProvider;
    public final Provider<DefaultPreferences> defaultPreferencesProvider;
    public final Provider<PersistentPreferences> persistentPreferencesProvider;
    /**
     * Has the DeviceResolver type that ProvideStorageHelperFactory returns.
     */
    public final Provider<DeviceResolver> storageHelperProvider;
    public final Provider<LicenseChecker> licenseCheckerProvider;
    public final Provider<Tag> tagProvider;
    public final Provider<Marker> markerProvider;
    /**
     * Has the type ProvideGpsPositionProviderFactory returns; it is read last in get().
     */
    public final Provider<GpsPositionProvider> gpsPositionProvider;

    public ProvideSyncManagerFactory(AppModule module,
            Provider<Context> contextProvider,
            Provider<LocaleResolver> localeResolverProvider,
            Provider<SyncManager.StorageHolder> storageHolderProvider,
            Provider<DefaultPreferences> defaultPreferencesProvider,
            Provider<PersistentPreferences> persistentPreferencesProvider,
            Provider<DeviceResolver> storageHelperProvider,
            Provider<LicenseChecker> licenseCheckerProvider,
            Provider<Tag> tagProvider,
            Provider<Marker> markerProvider,
            Provider<GpsPositionProvider> gpsPositionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.localeResolverProvider = localeResolverProvider;
        this.storageHolderProvider = storageHolderProvider;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.licenseCheckerProvider = licenseCheckerProvider;
        this.tagProvider = tagProvider;
        this.markerProvider = markerProvider;
        this.gpsPositionProvider = gpsPositionProvider;
    }

    @Override
    public Object get() {
        // A provider that throws stops the call before createSyncManager runs, and providers later
        // in this list are then not read.
        SyncManager syncManager = module.createSyncManager(contextProvider.get(), localeResolverProvider.get(),
                storageHolderProvider.get(), defaultPreferencesProvider.get(), persistentPreferencesProvider.get(),
                storageHelperProvider.get(), licenseCheckerProvider.get(), tagProvider.get(), markerProvider.get(),
                gpsPositionProvider.get());
        // A null SyncManager from the module becomes a NullPointerException with this message.
        Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable @Provides method");
        return syncManager;
    }
}
