/*
 * Supplies an AutostopHandler by handing five sources to AppModule.createBluetoothAutostart on
 * each get() call, and rejects a null result. The factory holds only the module and the sources,
 * and keeps no result between calls.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.activity.DrivingDetector;
import app.autostart.AutostopHandler;
import app.autostart.StorageProvider;
import app.callbacks.ActivityLifecycleListener;
import app.preferences.DefaultPreferences;

public final class GeocoderFactory implements dagger.internal.Factory {

	public final AppModule module;

	/**
	 * Field names do not follow the types they carry; each source's type fixes its argument slot
	 * in createBluetoothAutostart.
	 */
	public final Provider<ActivityLifecycleListener>	requestFactoryProvider;

	public final Provider<DefaultPreferences>	networkClientProvider;

	public final Provider<Context>				contextProvider;

	public final Provider<StorageProvider>		storageProvider;

	public final Provider<DrivingDetector>		shareServiceProvider;

	public GeocoderFactory( AppModule module, Provider<ActivityLifecycleListener> requestFactoryProvider,
							Provider<DefaultPreferences> networkClientProvider, Provider<Context> contextProvider,
							Provider<StorageProvider> storageProvider, Provider<DrivingDetector> shareServiceProvider ) {
		// The constructor only stores references, so no source is read until get() runs.
		this.module = module;
		this.requestFactoryProvider = requestFactoryProvider;
		this.networkClientProvider = networkClientProvider;
		this.contextProvider = contextProvider;
		this.storageProvider = storageProvider;
		this.shareServiceProvider = shareServiceProvider;
	}

	@Override
	public Object get() {
		// The lifecycle listener, preferences, context, storage and driving detector are read in
		// that order on every call. The order must match the parameters of createBluetoothAutostart.
		AutostopHandler handler = module.createBluetoothAutostart( requestFactoryProvider.get(), networkClientProvider.get(),
				contextProvider.get(), storageProvider.get(), shareServiceProvider.get() );
		// Dagger's check throws NullPointerException with this message if the module returned
		// null, so callers never receive null.
		Preconditions.checkNotNull( handler, "Cannot return null from a non-@Nullable @Provides method" );
		return handler;
	}

}
