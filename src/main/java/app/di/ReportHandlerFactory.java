/*
 * Supplies MapViewDependencies built by AppModule.createMapViewDependencies from a Context, a
 * MapEventTag and a RenderListenerTag, each read once per get() call in that order. No result is
 * kept, and a null one is rejected.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.map.render.MapViewDependencies;
import app.map.render.listener.MapEventTag;
import app.map.render.listener.RenderListenerTag;

public final class ReportHandlerFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<Context> contextProvider;

	/**
	 * Field names do not follow their types; this one fills the second argument, and the next
	 * field fills the third.
	 */
	public final Provider<MapEventTag> reportQueueProvider;

	public final Provider<RenderListenerTag> reportStoreProvider;

	public ReportHandlerFactory( AppModule module, Provider<Context> contextProvider,
								Provider<MapEventTag> reportQueueProvider,
								Provider<RenderListenerTag> reportStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.reportQueueProvider = reportQueueProvider;
		this.reportStoreProvider = reportStoreProvider;
	}

	@Override
	public Object get() {
		MapViewDependencies dependencies = module.createMapViewDependencies( contextProvider.get(),
				reportQueueProvider.get(), reportStoreProvider.get() );
		Preconditions.checkNotNull( dependencies, "Cannot return null from a non-@Nullable @Provides method" );
		return dependencies;
	}

}
