package app.di;

import android.content.Context;

import app.preferences.PersistentPreferences;
import app.startup.config.ConfigurationComponent;
import app.util.ViewUtils;

public final class TokenStoreFactory implements p.c.c {

	public final AppModule												module;

	public final r.a.a<PersistentPreferences>	configSourceProvider;

	public final r.a.a<Context>					contextProvider;

	public TokenStoreFactory( AppModule module,
									r.a.a<PersistentPreferences> configSourceProvider,
									r.a.a<Context> contextProvider ) {
		this.module = module;
		this.configSourceProvider = configSourceProvider;
		this.contextProvider = contextProvider;
	}

	@Override
	public Object get() {
		// The preferences are passed before the context, matching the parameter order of
		// createPersistentPreferencesHandle. Both are read on every call.
		ConfigurationComponent component = module.createPersistentPreferencesHandle( configSourceProvider.get(),
						contextProvider.get() );
		ViewUtils.checkNotNull( component, "Cannot return null from a non-@Nullable @Provides method" );
		return component;
	}

}
