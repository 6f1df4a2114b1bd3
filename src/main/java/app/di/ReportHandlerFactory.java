package app.di;

import android.content.Context;

import app.map.render.MapViewDependencies;
import app.map.render.listener.MapEventTag;
import app.map.render.listener.RenderListenerTag;
import app.util.ViewUtils;

public final class ReportHandlerFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<Context> contextProvider;

	public final r.a.a<MapEventTag> reportQueueProvider;

	public final r.a.a<RenderListenerTag> reportStoreProvider;

	public ReportHandlerFactory( AppModule module, r.a.a<Context> contextProvider,
								r.a.a<MapEventTag> reportQueueProvider,
								r.a.a<RenderListenerTag> reportStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.reportQueueProvider = reportQueueProvider;
		this.reportStoreProvider = reportStoreProvider;
	}

	@Override
	public Object get() {
		// The context, then the event tag, then the render listener tag. This must match the
		// parameter order of createMapViewDependencies, since all three are passed positionally
		// and read on every call.
		MapViewDependencies dependencies = module.createMapViewDependencies( contextProvider.get(),
				reportQueueProvider.get(), reportStoreProvider.get() );
		ViewUtils.checkNotNull( dependencies, "Cannot return null from a non-@Nullable @Provides method" );
		return dependencies;
	}

}
