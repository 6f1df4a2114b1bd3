package app.di;

import app.map.span.SpanCalculator;
import app.util.ViewUtils;

public final class LocationProviderFactory implements p.c.c {

	public final AppModule module;

	public LocationProviderFactory( AppModule module ) {
		this.module = module;
	}

	@Override
	public Object get() {
		// There are no inputs. Every call goes to the module again, and nothing is cached here.
		SpanCalculator calculator = module.createMapCache();
		ViewUtils.checkNotNull( calculator, "Cannot return null from a non-@Nullable @Provides method" );
		return calculator;
	}

}
