package app.di;

import android.content.Context;

import app.activity.CachedActivityHistory;
import app.activity.DrivingActivityHistory;
import app.activity.RecognitionController;
import app.util.ViewUtils;

public final class SyncManagerFactory implements p.c.c {

	public final AppModule module;

	public final r.a.a<Context>			contextProvider;

	public final r.a.a<CachedActivityHistory>				syncSourceProvider;

	public final r.a.a<DrivingActivityHistory>				syncSchedulerProvider;

	public SyncManagerFactory( AppModule module, r.a.a<Context> contextProvider,
								r.a.a<CachedActivityHistory> syncSourceProvider,
								r.a.a<DrivingActivityHistory> syncSchedulerProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.syncSourceProvider = syncSourceProvider;
		this.syncSchedulerProvider = syncSchedulerProvider;
	}

	@Override
	public Object get() {
		// The context comes first, then the cached and the driving activity histories. Each is
		// read on every call, so the controller gets whatever instances those sources hand out at
		// that moment.
		RecognitionController controller = module.createRecognitionController( contextProvider.get(),
						syncSourceProvider.get(), syncSchedulerProvider.get() );
		ViewUtils.checkNotNull( controller, "Cannot return null from a non-@Nullable @Provides method" );
		return controller;
	}

}
