package app.di;

import android.content.Context;

import app.analytics3.TrackerType;
import app.map.render.listener.MapListenerTag;
import app.util.ViewUtils;

public final class ReportSenderFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<Context> contextProvider;

	/**
	 * Wildcard type: a TrackerType with any type parameter is accepted.
	 */
	public final r.a.a<TrackerType<?>>		dataStoreProvider;

	public ReportSenderFactory( AppModule module, r.a.a<Context> contextProvider,
								r.a.a<TrackerType<?>> dataStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.dataStoreProvider = dataStoreProvider;
	}

	@Override
	public Object get() {
		// The context is read before the tracker on each call, matching createMapListenerTag.
		MapListenerTag tag = module.createMapListenerTag( contextProvider.get(),
						dataStoreProvider.get() );
		ViewUtils.checkNotNull( tag, "Cannot return null from a non-@Nullable @Provides method" );
		return tag;
	}

}
