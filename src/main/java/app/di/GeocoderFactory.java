package app.di;

import android.content.Context;

import app.activity.DrivingDetector;
import app.autostop.AutostopHandler;
import app.autostop.StorageProvider;
import app.callbacks.ActivityLifecycleListener;
import app.preferences.DefaultPreferences;
import app.util.ViewUtils;

public final class GeocoderFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<ActivityLifecycleListener>	requestFactoryProvider;

	public final r.a.a<DefaultPreferences>	networkClientProvider;

	public final r.a.a<Context>				contextProvider;

	public final r.a.a<StorageProvider>		storageProvider;

	public final r.a.a<DrivingDetector>		shareServiceProvider;

	/**
	 * The context is the third parameter here, not the first, so callers must follow this order.
	 */
	public GeocoderFactory( AppModule module, r.a.a<ActivityLifecycleListener> requestFactoryProvider,
							r.a.a<DefaultPreferences> networkClientProvider, r.a.a<Context> contextProvider,
							r.a.a<StorageProvider> storageProvider, r.a.a<DrivingDetector> shareServiceProvider ) {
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
		// that order on every call. The order must match the parameters of createAutostopHandler.
		AutostopHandler handler = module.createAutostopHandler( requestFactoryProvider.get(), networkClientProvider.get(),
				contextProvider.get(), storageProvider.get(), shareServiceProvider.get() );
		ViewUtils.checkNotNull( handler, "Cannot return null from a non-@Nullable @Provides method" );
		return handler;
	}

}
