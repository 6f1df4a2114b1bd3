/*
 * Supplies the RoadInfoState from AppModule.createInfoBarModel, which takes no arguments; a null
 * return throws NullPointerException instead of reaching callers.
 */
package app.di;

import dagger.internal.Preconditions;
import app.map.panel.RoadInfoState;

public final class MapRendererFactory implements dagger.internal.Factory {

	public final AppModule module;

	public MapRendererFactory( AppModule module ) {
		this.module = module;
	}

	@Override
	public Object get() {
		RoadInfoState state = module.createInfoBarModel();
		Preconditions.checkNotNull( state, "Cannot return null from a non-@Nullable @Provides method" );
		return state;
	}

}
