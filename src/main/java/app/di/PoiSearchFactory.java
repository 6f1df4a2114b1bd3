package app.di;

import app.snap.result.SnapBase;
import app.util.ViewUtils;

public final class PoiSearchFactory implements p.c.c {

	public final AppModule module;

	public PoiSearchFactory( AppModule module ) {
		this.module = module;
	}

	@Override
	public Object get() {
		// There are no inputs. The result is typed SnapBase and is not cached between calls.
		SnapBase snap = module.createLocationProvider();
		ViewUtils.checkNotNull( snap, "Cannot return null from a non-@Nullable @Provides method" );
		return snap;
	}

}
