/*
 * Pairs a non-null Activity with an integer scopeId; both are fixed at construction.
 */
package app.registration;

import android.app.Activity;

public final class ActivityScope {
	public final Activity activity;
	public final int scopeId;

	public ActivityScope(Activity activity, int scopeId) {
		super();
		// A null activity fails the Kotlin parameter check, which throws an exception naming
		// "activity".
		if (activity == null) {
			kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
			throw null;
		}

		this.activity = activity;
		this.scopeId = scopeId;
	}
}
