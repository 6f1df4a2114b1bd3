/*
 * Supplies the Measurable that AppModule.createGeometricalCalculations builds from a Selectable, a
 * Stylable and an Observer, read in that order on each get() call. RouteResultFactory takes this
 * Measurable type as its second input.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Observer;
import app.ui.balloon.contract.Selectable;
import app.ui.balloon.contract.Stylable;

public final class RoutePlannerFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<Selectable> routeFetcherProvider;

	public final Provider<Stylable>						routeCacheProvider;

	/**
	 * Carries an Observer; RouteResultFactory also takes an Observer source, as its first input.
	 */
	public final Provider<Observer>	routeStoreProvider;

	public RoutePlannerFactory( AppModule module, Provider<Selectable> routeFetcherProvider, Provider<Stylable> routeCacheProvider,
								Provider<Observer> routeStoreProvider ) {
		this.module = module;
		this.routeFetcherProvider = routeFetcherProvider;
		this.routeCacheProvider = routeCacheProvider;
		this.routeStoreProvider = routeStoreProvider;
	}

	@Override
	public Object get() {
		Measurable planner = module.createGeometricalCalculations( routeFetcherProvider.get(), routeCacheProvider.get(), routeStoreProvider.get() );
		Preconditions.checkNotNull( planner, "Cannot return null from a non-@Nullable @Provides method" );
		return planner;
	}

}
