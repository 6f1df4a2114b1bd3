/*
 * Supplies the MapListenerTag that AppModule.createMapListenerTag builds from a Context and an
 * AnalyticsTracker of any type argument, both read on each get() call. A null tag throws
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.analytics3.AnalyticsTracker;
import app.map.render.listener.MapListenerTag;

public final class ReportSenderFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<Context> contextProvider;

	/**
	 * Wildcard type: an AnalyticsTracker with any type parameter is accepted.
	 */
	public final Provider<AnalyticsTracker<?>>		dataStoreProvider;

	public ReportSenderFactory( AppModule module, Provider<Context> contextProvider,
								Provider<AnalyticsTracker<?>> dataStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.dataStoreProvider = dataStoreProvider;
	}

	@Override
	public Object get() {
		// The Context is read before the tracker, and both pass straight to the module with no
		// checks here.
		MapListenerTag tag = module.createMapListenerTag( contextProvider.get(),
						dataStoreProvider.get() );
		Preconditions.checkNotNull( tag, "Cannot return null from a non-@Nullable @Provides method" );
		return tag;
	}

}
