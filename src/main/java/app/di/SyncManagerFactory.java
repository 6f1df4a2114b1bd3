/*
 * Supplies the RecognitionController that AppModule.createRecognitionController builds from a
 * Context, a CachedActivityHistory and a DrivingActivityHistory, each read once per get() call in
 * that order. The factory stores only the module and the sources, and a null result is rejected
 * with NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import app.activity.CachedActivityHistory;
import app.activity.DrivingActivityHistory;
import app.activity.RecognitionController;

public final class SyncManagerFactory implements dagger.internal.Factory {

	public final AppModule module;

	public final Provider<Context>			contextProvider;

	/**
	 * Despite the field names, this source gives a CachedActivityHistory as the second argument
	 * and the next gives a DrivingActivityHistory as the third.
	 */
	public final Provider<CachedActivityHistory>				syncSourceProvider;

	public final Provider<DrivingActivityHistory>				syncSchedulerProvider;

	public SyncManagerFactory( AppModule module, Provider<Context> contextProvider,
								Provider<CachedActivityHistory> syncSourceProvider,
								Provider<DrivingActivityHistory> syncSchedulerProvider ) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.syncSourceProvider = syncSourceProvider;
		this.syncSchedulerProvider = syncSchedulerProvider;
	}

	@Override
	public Object get() {
		RecognitionController controller = module.createRecognitionController( contextProvider.get(),
						syncSourceProvider.get(), syncSchedulerProvider.get() );
		Preconditions.checkNotNull( controller, "Cannot return null from a non-@Nullable @Provides method" );
		return controller;
	}

}
