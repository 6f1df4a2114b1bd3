/*
 * Supplies the SpanCalculator returned by AppModule.createMapCache, which needs no other inputs,
 * and throws NullPointerException if that method returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import app.map.span.SpanCalculator;

public final class LocationProviderFactory implements dagger.internal.Factory {

	public final AppModule module;

	public LocationProviderFactory( AppModule module ) {
		this.module = module;
	}

	@Override
	public Object get() {
		SpanCalculator calculator = module.createMapCache();
		Preconditions.checkNotNull( calculator, "Cannot return null from a non-@Nullable @Provides method" );
		return calculator;
	}

}
