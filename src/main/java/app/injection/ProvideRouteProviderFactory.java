package app.injection;

import android.content.Context;

import app.injection.core.download.queue.DownloadQueue;
import app.core.service.LocaleResolver;
import app.core.service.NavigationController;
import app.core.service.RouteProvider;
import app.logs.contract.HostBuildInfo;
import app.logs.contract.LogSource;
import app.preferences.PersistentPreferences;
import app.injection.util.Preconditions;

import r.a.a;

/**
 * Seven providers feed createRouteProvider in the same order the constructor takes them; context
 * comes late here, unlike most factories in this package.
 */
public final class ProvideRouteProviderFactory implements p.c.c {
    public final AppModule module;
    public final a<PersistentPreferences> persistentPreferencesProvider;
    public final a<LogSource> logSourceProvider;
    public final a<NavigationController> navigationControllerProvider;
    public final a<LocaleResolver> localeResolverProvider;
    public final a<HostBuildInfo> hostBuildInfoProvider;
    public final a<Context> contextProvider;
    public final a<DownloadQueue> downloadQueueProvider;

    public ProvideRouteProviderFactory(AppModule module,
            a<PersistentPreferences> persistentPreferencesProvider,
            a<LogSource> logSourceProvider,
            a<NavigationController> navigationControllerProvider,
            a<LocaleResolver> localeResolverProvider,
            a<HostBuildInfo> hostBuildInfoProvider,
            a<Context> contextProvider, a<DownloadQueue> downloadQueueProvider) {
        this.module = module;
        this.persistentPreferencesProvider = persistentPreferencesProvider;
        this.logSourceProvider = logSourceProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.localeResolverProvider = localeResolverProvider;
        this.hostBuildInfoProvider = hostBuildInfoProvider;
        this.contextProvider = contextProvider;
        this.downloadQueueProvider = downloadQueueProvider;
    }

    /**
     * Every get() queries all seven providers left to right and calls the module again, so each
     * call may build a new route provider along with any uncached dependencies.
     */
    @Override
    public Object get() {
        RouteProvider routeProvider = module.createRouteProvider(persistentPreferencesProvider.get(),
                logSourceProvider.get(), navigationControllerProvider.get(), localeResolverProvider.get(),
                hostBuildInfoProvider.get(), contextProvider.get(), downloadQueueProvider.get());
        Preconditions.checkNotNull(routeProvider, "Cannot return null from a non-@Nullable @Provides method");
        return routeProvider;
    }
}
