package app.di;

import app.map.panel.RoadInfoState;
import app.util.ViewUtils;

public final class MapRendererFactory implements p.c.c {

	public final AppModule module;

	public MapRendererFactory( AppModule module ) {
		this.module = module;
	}

	@Override
	public Object get() {
		// There are no dependencies. The module is called again on every get().
		RoadInfoState state = module.createInfoBarModel();
		ViewUtils.checkNotNull( state, "Cannot return null from a non-@Nullable @Provides method" );
		return state;
	}

}
