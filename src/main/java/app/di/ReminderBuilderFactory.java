package app.di;

import app.audio.SoundController;
import app.map.listeners.MapMarker;
import app.preferences.DefaultPreferences;
import app.util.ViewUtils;

public final class ReminderBuilderFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<DefaultPreferences>	networkClientProvider;

	public final r.a.a<SoundController>	httpClientProvider;

	public ReminderBuilderFactory( AppModule module, r.a.a<DefaultPreferences> networkClientProvider,
									r.a.a<SoundController> httpClientProvider ) {
		this.module = module;
		this.networkClientProvider = networkClientProvider;
		this.httpClientProvider = httpClientProvider;
	}

	@Override
	public Object get() {
		// Whatever the factory's name, this returns the result of createSoundEffects, typed as
		// MapMarker. Both sources are read fresh on each call.
		MapMarker marker = module.createSoundEffects( networkClientProvider.get(), httpClientProvider.get() );
		ViewUtils.checkNotNull( marker, "Cannot return null from a non-@Nullable @Provides method" );
		return marker;
	}

}
