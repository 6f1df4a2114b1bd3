package app.di;

import app.render.RouteResult;
import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Observer;
import app.util.ViewUtils;

public final class RouteResultFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<Observer>	routeStoreProvider;

	public final r.a.a<Measurable> routePlannerProvider;

	public RouteResultFactory( AppModule module, r.a.a<Observer> routeStoreProvider,
								r.a.a<Measurable> routePlannerProvider ) {
		this.module = module;
		this.routeStoreProvider = routeStoreProvider;
		this.routePlannerProvider = routePlannerProvider;
	}

	@Override
	public Object get() {
		// The store is read before the planner on every call, and both are passed positionally to
		// createRouteResult.
		RouteResult result = module.createRouteResult( routeStoreProvider.get(), routePlannerProvider.get() );
		ViewUtils.checkNotNull( result, "Cannot return null from a non-@Nullable @Provides method" );
		return result;
	}

}
