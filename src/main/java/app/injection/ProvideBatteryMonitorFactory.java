package app.injection;

import app.core.service.BatteryMonitor;
import app.di.AppModule;
import app.logs.client.ClientEventLogger;
import dagger.internal.Factory;
import javax.inject.Provider;
import android.content.Context;


/**
 * Each get() makes a BatteryMonitor on the Context, which logs the battery's level and charger to
 * the client event logger from then on.
 */
public final class ProvideBatteryMonitorFactory implements Factory<BatteryMonitor> {
    public final Provider<Context> contextProvider;
    public final AppModule module;

    public ProvideBatteryMonitorFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public BatteryMonitor get() {
        return new BatteryMonitor(this.contextProvider.get(), ClientEventLogger.getInstance());
    }
}
