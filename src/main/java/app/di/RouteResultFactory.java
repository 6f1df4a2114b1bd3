/*
 * Supplies the RouteResult that AppModule.createDistanceVisitor builds from an Observer and a
 * Measurable, which is the type RoutePlannerFactory builds; a null result is rejected and nothing
 * is cached.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.render.RouteResult;
import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Observer;

public final class RouteResultFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<Observer>	routeStoreProvider;

	public final Provider<Measurable> routePlannerProvider;

	/**
	 * The constructor stores both sources unread; the Observer comes before the Measurable here
	 * and in the call.
	 */
	public RouteResultFactory( AppModule module, Provider<Observer> routeStoreProvider,
								Provider<Measurable> routePlannerProvider ) {
		this.module = module;
		this.routeStoreProvider = routeStoreProvider;
		this.routePlannerProvider = routePlannerProvider;
	}

	@Override
	public Object get() {
		// The store is read before the planner on every call, and both are passed positionally to
		// createDistanceVisitor.
		RouteResult result = module.createDistanceVisitor( routeStoreProvider.get(), routePlannerProvider.get() );
		Preconditions.checkNotNull( result, "Cannot return null from a non-@Nullable @Provides method" );
		return result;
	}

}
