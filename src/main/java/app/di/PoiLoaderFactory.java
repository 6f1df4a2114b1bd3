/*
 * Supplies a Snappable from AppModule.createSnappable, passing the DefaultPreferences read from
 * its one source on every get() call, and rejects a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.preferences.DefaultPreferences;
import app.snap.api.Snappable;

public final class PoiLoaderFactory implements dagger.internal.Factory {

	public final AppModule module;

	/**
	 * Carries DefaultPreferences despite its name; the same type feeds ReminderBuilderFactory and
	 * GeocoderFactory.
	 */
	public final Provider<DefaultPreferences> networkClientProvider;

	public PoiLoaderFactory( AppModule module, Provider<DefaultPreferences> networkClientProvider ) {
		this.module = module;
		this.networkClientProvider = networkClientProvider;
	}

	@Override
	public Object get() {
		Snappable snappable = module.createSnappable( networkClientProvider.get() );
		Preconditions.checkNotNull( snappable, "Cannot return null from a non-@Nullable @Provides method" );
		return snappable;
	}

}
