/*
 * Supplies a PlaceDetailsCache from AppModule.createJobScheduler, which is fed a Context and a
 * JobExecutor read on each get() call; a null result is rejected.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.cache.placedetails.PlaceDetailsCache;
import app.job.JobExecutor;

public final class LocationRepositoryFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<JobExecutor>	profileStoreProvider;

	public final Provider<Context>	contextProvider;

	/**
	 * The constructor takes the Context source before the JobExecutor source, while the fields
	 * list them the other way round; get() passes the Context first.
	 */
	public LocationRepositoryFactory( AppModule module, Provider<Context> contextProvider, Provider<JobExecutor> profileStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.profileStoreProvider = profileStoreProvider;
	}

	@Override
	public Object get() {
		PlaceDetailsCache cache = module.createJobScheduler( contextProvider.get(), profileStoreProvider.get() );
		Preconditions.checkNotNull( cache, "Cannot return null from a non-@Nullable @Provides method" );
		return cache;
	}

}
