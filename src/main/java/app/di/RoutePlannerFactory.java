package app.di;

import app.ui.balloon.contract.Measurable;
import app.ui.balloon.contract.Observer;
import app.ui.balloon.contract.Selectable;
import app.ui.balloon.contract.Stylable;
import app.util.ViewUtils;

public final class RoutePlannerFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<Selectable> routeFetcherProvider;

	public final r.a.a<Stylable>						routeCacheProvider;

	public final r.a.a<Observer>	routeStoreProvider;

	public RoutePlannerFactory( AppModule module, r.a.a<Selectable> routeFetcherProvider, r.a.a<Stylable> routeCacheProvider,
								r.a.a<Observer> routeStoreProvider ) {
		this.module = module;
		this.routeFetcherProvider = routeFetcherProvider;
		this.routeCacheProvider = routeCacheProvider;
		this.routeStoreProvider = routeStoreProvider;
	}

	@Override
	public Object get() {
		// Each source is read on every call, in argument order. The planner is typed as Measurable
		// but returned as Object, so callers must cast it.
		Measurable planner = module.createRoutePlanner( routeFetcherProvider.get(), routeCacheProvider.get(), routeStoreProvider.get() );
		// A null planner is checked before it leaves the factory.
		ViewUtils.checkNotNull( planner, "Cannot return null from a non-@Nullable @Provides method" );
		return planner;
	}

}
