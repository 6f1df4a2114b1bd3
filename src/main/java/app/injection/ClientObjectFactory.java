/*
 * Builds a GpsLocationManager by passing five provider-supplied dependencies to
 * AppModule.createGpsLocationManager. Every get() asks each provider again and calls the module
 * again, so the result is only as shared as those providers make it.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import android.content.Context;

import app.activity.DrivingDetector;
import app.gps.GpsLocationManager;
import app.gps.LocationHistoryListener;
import app.logs.wrapper.LogEventSenderApi;
import app.security.crypto.CryptoMarker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientObjectFactory implements Factory {
    public final AppModule module;
    public final Provider<Context> contextProvider;
    /**
     * Field names don't match what they carry: configProvider gives the LocationHistoryListener,
     * listenerProvider the CryptoMarker, serviceProvider the DrivingDetector and storageProvider
     * the LogEventSenderApi.
     */
    public final Provider<LocationHistoryListener> configProvider;
    public final Provider<CryptoMarker> listenerProvider;
    public final Provider<DrivingDetector> serviceProvider;
    public final Provider<LogEventSenderApi> storageProvider;

    public ClientObjectFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<LocationHistoryListener> configProvider,
            Provider<CryptoMarker> listenerProvider2,
            Provider<DrivingDetector> serviceProvider2,
            Provider<LogEventSenderApi> storageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.listenerProvider = listenerProvider2;
        this.serviceProvider = serviceProvider2;
        this.storageProvider = storageProvider;
    }

    @Override
    public Object get() {
        // Java evaluates the arguments left to right, so the Context is fetched first, and an
        // exception from any provider stops the call before the module runs.
        GpsLocationManager result =
                this.module.createGpsLocationManager(
                        contextProvider.get(),
                        configProvider.get(),
                        listenerProvider.get(),
                        serviceProvider.get(),
                        storageProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
