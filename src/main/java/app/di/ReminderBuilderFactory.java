/*
 * Supplies the MapMarker that AppModule.createSoundEffects builds from a DefaultPreferences and a
 * SoundController, read in that order on each get() call; MapSessionFactory takes this type as its
 * thirty-eighth input.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.audio.SoundController;
import app.map.listeners.MapMarker;
import app.preferences.DefaultPreferences;

public final class ReminderBuilderFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<DefaultPreferences>	networkClientProvider;

	public final Provider<SoundController>	httpClientProvider;

	public ReminderBuilderFactory( AppModule module, Provider<DefaultPreferences> networkClientProvider,
									Provider<SoundController> httpClientProvider ) {
		this.module = module;
		this.networkClientProvider = networkClientProvider;
		this.httpClientProvider = httpClientProvider;
	}

	@Override
	public Object get() {
		MapMarker marker = module.createSoundEffects( networkClientProvider.get(), httpClientProvider.get() );
		// A null MapMarker becomes a NullPointerException here instead of being passed on.
		Preconditions.checkNotNull( marker, "Cannot return null from a non-@Nullable @Provides method" );
		return marker;
	}

}
