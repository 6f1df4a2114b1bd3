/*
 * Supplies the SnapBase returned by AppModule.createLocationProvider, which takes no inputs; a
 * null return throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import app.snap.result.SnapBase;

public final class PoiSearchFactory implements dagger.internal.Factory {

	public final AppModule module;

	public PoiSearchFactory( AppModule module ) {
		this.module = module;
	}

	@Override
	public Object get() {
		SnapBase snap = module.createLocationProvider();
		Preconditions.checkNotNull( snap, "Cannot return null from a non-@Nullable @Provides method" );
		return snap;
	}

}
