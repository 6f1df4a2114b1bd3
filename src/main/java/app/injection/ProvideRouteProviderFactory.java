/*
 * Builds a RouteProvider by calling AppModule.createRouteProvider with seven inputs:
 * PersistentPreferences, a LogSource, a NavigationController, a LocaleResolver, HostBuildInfo, a
 * Context and a DownloadQueue. The providers are stored at construction and read only inside
 * get(), once each and in that order, so the factory can be built before any of its dependencies
 * is produced. Nothing is cached, and the null check turns a null module result into a
 * NullPointerException.
 */
package app.injection;

import app.di.AppModule;
import javax.inject.Provider;
import android.content.Context;

import app.location.gps.tag.DownloadQueue;
import app.core.service.LocaleResolver;
import app.core.service.NavigationController;
import app.core.service.RouteProvider;
import app.logs.contract.HostBuildInfo;
import app.logs.contract.LogSource;
import app.preferences.PersistentPreferences;
import dagger.internal.Preconditions;


public final class ProvideRouteProviderFactory implements dagger.internal.Factory {
    public final AppModule module;
    public final Provider<PersistentPreferences> persistentPreferencesProvider;
    /**
     * Has the type ProvideLogSourceFactory returns.
     */
    public final Provider<LogSource> logSourceProvider;
    public final Provider<NavigationController> navigationControllerProvider;
    /**
     * Has the type ProvideLocaleResolverFactory returns.
     */
    public final Provider<LocaleResolver> localeResolverProvider;
    public final Provider<HostBuildInfo> hostBuildInfoProvider;
    public final Provider<Context> contextProvider;
    public final Provider<DownloadQueue> downloadQueueProvider;

    public ProvideRouteProviderFactory(AppModule module,
            Provider<PersistentPreferences> persistentPreferencesProvider,
            Provider<LogSource> logSourceProvider,
            Provider<NavigationController> navigationControllerProvider,
            Provider<LocaleResolver> localeResolverProvider,
            Provider<HostBuildInfo> hostBuildInfoProvider,
            Provider<Context> contextProvider, Provider<DownloadQueue> downloadQueueProvider) {
        this.module = module;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
        this.logSourceProvider = logSourceProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.localeResolverProvider = localeResolverProvider;
        this.hostBuildInfoProvider = hostBuildInfoProvider;
        this.contextProvider = contextProvider;
        this.downloadQueueProvider = downloadQueueProvider;
    }

    @Override
    public Object get() {
        // The Context goes sixth here, while every other factory in this package that takes a
        // Context passes it first, so keep this order in step with createRouteProvider's
        // parameters.
        RouteProvider routeProvider = module.createRouteProvider(persistentPreferencesProvider.get(),
                logSourceProvider.get(), navigationControllerProvider.get(), localeResolverProvider.get(),
                hostBuildInfoProvider.get(), contextProvider.get(), downloadQueueProvider.get());
        Preconditions.checkNotNull(routeProvider, "Cannot return null from a non-@Nullable @Provides method");
        return routeProvider;
    }
}
