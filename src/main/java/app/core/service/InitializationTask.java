/*
 * Background initialization run as an AsyncTask. On the worker thread it first fetches the
 * BackupState from the supplier, then calls refresh on each given Refreshable in array order, and
 * wraps the BackupState in AsyncData. AsyncTask delivers that result to onPostExecute on the main
 * thread, which passes it to the listener.
 */
package app.core.service;

import android.os.AsyncTask;

import app.archive.BackupState;

import kotlin.jvm.internal.Intrinsics;

public final class InitializationTask extends AsyncTask<Refreshable, Void, AsyncData> {

	public final DataSourceProvider legacyRestoreSupplier;
	public final OnAsyncInitializationFinishedListener listener;

	public InitializationTask(OnAsyncInitializationFinishedListener listener, DataSourceProvider legacyRestoreSupplier) {

		// Intrinsics.checkParameterIsNotNull throws for a null argument, so the following throw is
		// never reached; both dependencies must be non-null.
		if (listener == null) {
			Intrinsics.checkParameterIsNotNull(listener, "onAsyncInitializationFinishedListener");
			throw null;
		}
		if (legacyRestoreSupplier == null) {
			Intrinsics.checkParameterIsNotNull(legacyRestoreSupplier, "legacyDataRestoreManagerSupplier");
			throw null;
		}

		this.listener = listener;
		this.legacyRestoreSupplier = legacyRestoreSupplier;
	}

	@Override
	public AsyncData doInBackground(Refreshable[] refreshables) {
		if (refreshables == null) {
			Intrinsics.checkParameterIsNotNull(refreshables, "params");
			throw null;
		}
		// The data source is read before any refresh runs, so the result holds the state from
		// before the refreshes.
		BackupState yList = this.legacyRestoreSupplier.getDataSource();
		for (Refreshable refreshable : refreshables) {
			refreshable.refresh();
		}
		return new AsyncData(yList);
	}

	@Override
	public void onPostExecute(AsyncData asyncData) {

		if (asyncData == null) {
			Intrinsics.checkParameterIsNotNull(asyncData, "result");
			throw null;
		}

		this.listener.onAsyncInitializationFinished(asyncData);
	}
}
