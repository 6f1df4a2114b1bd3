package app.di;

import app.preferences.DefaultPreferences;
import app.snap.api.Snappable;
import app.util.ViewUtils;

public final class PoiLoaderFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<DefaultPreferences> networkClientProvider;

	public PoiLoaderFactory( AppModule module, r.a.a<DefaultPreferences> networkClientProvider ) {
		this.module = module;
		this.networkClientProvider = networkClientProvider;
	}

	@Override
	public Object get() {
		// Builds the Snappable from the DefaultPreferences source alone, reading it on every call.
		Snappable snappable = module.createSnappable( networkClientProvider.get() );
		ViewUtils.checkNotNull( snappable, "Cannot return null from a non-@Nullable @Provides method" );
		return snappable;
	}

}
