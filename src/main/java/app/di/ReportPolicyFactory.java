/*
 * Supplies the MapViewListener that AppModule.createMapViewListener builds from a
 * WeakListenerProxy; MapSessionFactory also needs a source of that same proxy type.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.map.render.MapViewListener;
import app.util.WeakListenerProxy;

public final class ReportPolicyFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<WeakListenerProxy> preferenceStoreProvider;

	public ReportPolicyFactory( AppModule module, Provider<WeakListenerProxy> preferenceStoreProvider ) {
		this.module = module;
		this.preferenceStoreProvider = preferenceStoreProvider;
	}

	@Override
	public Object get() {
		// Only the WeakListenerProxy source is needed. It is read on each call and passed to
		// createMapViewListener.
		MapViewListener listener = module.createMapViewListener( preferenceStoreProvider.get() );
		// Rejects a null listener by throwing NullPointerException with the Dagger message, so the
		// factory never hands out null.
		Preconditions.checkNotNull( listener, "Cannot return null from a non-@Nullable @Provides method" );
		return listener;
	}

}
