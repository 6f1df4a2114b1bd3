package app.di;

import app.map.render.MapViewListener;
import app.util.ViewUtils;
import app.util.WeakListenerProxy;

public final class ReportPolicyFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<WeakListenerProxy> preferenceStoreProvider;

	public ReportPolicyFactory( AppModule module, r.a.a<WeakListenerProxy> preferenceStoreProvider ) {
		this.module = module;
		this.preferenceStoreProvider = preferenceStoreProvider;
	}

	@Override
	public Object get() {
		// Only the WeakListenerProxy source is needed. It is read on each call and passed to
		// createBoundingBoxProvider.
		MapViewListener listener = module.createBoundingBoxProvider( preferenceStoreProvider.get() );
		ViewUtils.checkNotNull( listener, "Cannot return null from a non-@Nullable @Provides method" );
		return listener;
	}

}
