package app.injection;

import android.content.Context;

import app.analytics.LicenseChecker;
import app.core.service.GpsPositionProvider;
import app.core.service.LocaleResolver;
import app.core.service.SyncManager;
import app.data.Marker;
import app.data.Tag;
import app.preferences.DefaultPreferences;
import app.preferences.PersistentPreferences;
import app.injection.storage.StorageHelper;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * The largest factory here: ten providers feed createSyncManager. Each get() queries all of them,
 * so one call can trigger construction of every dependency that is not cached elsewhere.
 */
public final class ProvideSyncManagerFactory implements p.c.c {
    public final AppModule module;
    public final a<Context> contextProvider;
    public final a<LocaleResolver> localeResolverProvider;
    public final a<SyncManager.StorageHolder> storageHolderProvider;
    public final a<DefaultPreferences> defaultPreferencesProvider;
    public final a<PersistentPreferences> persistentPreferencesProvider;
    public final a<StorageHelper> storageHelperProvider;
    public final a<LicenseChecker> licenseCheckerProvider;
    public final a<Tag> tagProvider;
    public final a<Marker> markerProvider;
    public final a<GpsPositionProvider> gpsPositionProvider;

    /**
     * The providers have distinct types, Tag and Marker included, so swapping two of them at a
     * call site fails to compile.
     */
    public ProvideSyncManagerFactory(AppModule module,
            a<Context> contextProvider,
            a<LocaleResolver> localeResolverProvider,
            a<SyncManager.StorageHolder> storageHolderProvider,
            a<DefaultPreferences> defaultPreferencesProvider,
            a<PersistentPreferences> persistentPreferencesProvider,
            a<StorageHelper> storageHelperProvider,
            a<LicenseChecker> licenseCheckerProvider,
            a<Tag> tagProvider,
            a<Marker> markerProvider,
            a<GpsPositionProvider> gpsPositionProvider) {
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

    /**
     * Providers are queried left to right; an exception from any one stops the call before the
     * module runs.
     */
    @Override
    public Object get() {
        SyncManager syncManager = module.createSyncManager(contextProvider.get(), localeResolverProvider.get(),
                storageHolderProvider.get(), defaultPreferencesProvider.get(), persistentPreferencesProvider.get(),
                storageHelperProvider.get(), licenseCheckerProvider.get(), tagProvider.get(), markerProvider.get(),
                gpsPositionProvider.get());
        Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable @Provides method");
        return syncManager;
    }
}
