package app.injection;

import android.content.Context;

import app.core.service.RoamingMonitor;
import app.util.ViewUtils;

import p.c.c;
import r.a.a;

/**
 * each get() resolves the Context again and passes it to the module; the monitor is null-checked
 * before it is returned
 */
public final class ProvideRoamingMonitorFactory implements c<RoamingMonitor> {
    public final a<Context> contextProvider;
    public final AppModule module;

    public ProvideRoamingMonitorFactory(AppModule appModule, a<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public RoamingMonitor get() {
        RoamingMonitor monitor = this.module.provideRoamingMonitor(this.contextProvider.get());
        ViewUtils.checkNotNull(monitor, "Cannot return null from a non-@Nullable @Provides method");
        return monitor;
    }
}
