package app.di;

import android.content.Context;

import app.core.service.RegistrationManager;
import app.floating.FloatingFeature;
import app.floating.FloatingIconTag;
import app.preferences.PersistentPreferences;
import app.util.ViewUtils;

public final class ServicesFactory implements p.c.c {

	public final AppModule						module;

	public final r.a.a<Context>				contextProvider;

	public final r.a.a<FloatingIconTag>		appSettingsProvider;

	public final r.a.a<RegistrationManager>	sessionStoreProvider;

	public final r.a.a<PersistentPreferences>	configSourceProvider;

	public ServicesFactory( AppModule module, r.a.a<Context> contextProvider, r.a.a<FloatingIconTag> appSettingsProvider,
							r.a.a<RegistrationManager> sessionStoreProvider, r.a.a<PersistentPreferences> configSourceProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.appSettingsProvider = appSettingsProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.configSourceProvider = configSourceProvider;
	}

	@Override
	public Object get() {
		// Each dependency is fetched again on every get() call and passed in the order
		// createTripStarter declares. Nothing is cached in this factory.
		FloatingFeature feature = module.createTripStarter( contextProvider.get(), appSettingsProvider.get(),
						sessionStoreProvider.get(), configSourceProvider.get() );
		// A null from the module is checked here before it is handed out.
		ViewUtils.checkNotNull( feature, "Cannot return null from a non-@Nullable @Provides method" );
		return feature;
	}

}
