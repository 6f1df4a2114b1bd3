package app.di;

import android.content.Context;

import app.cache.placedetails.PlaceDetailsCache;
import app.job.JobExecutor;
import app.util.ViewUtils;

public final class LocationRepositoryFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<JobExecutor>	profileStoreProvider;

	public final r.a.a<Context>	contextProvider;

	public LocationRepositoryFactory( AppModule module, r.a.a<Context> contextProvider, r.a.a<JobExecutor> profileStoreProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.profileStoreProvider = profileStoreProvider;
	}

	@Override
	public Object get() {
		// The context goes first here, although the constructor takes the two sources in the
		// opposite order.
		PlaceDetailsCache cache = module.createJobScheduler( contextProvider.get(), profileStoreProvider.get() );
		// A null cache from the module is checked before it is returned.
		ViewUtils.checkNotNull( cache, "Cannot return null from a non-@Nullable @Provides method" );
		return cache;
	}

}
