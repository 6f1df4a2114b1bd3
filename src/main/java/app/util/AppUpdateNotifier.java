/*
 * Hands the app's version status to listeners. The latest status sits in an atomic reference that
 * starts as null. A listener added once a status is present is called at once with it and is not
 * stored. A listener added before that is kept in an insertion-ordered set.
 */
package app.util;

import android.content.Context;

import app.preferences.DefaultPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class AppUpdateNotifier implements AppUpdateSource {
  public final Context context;
  public final DefaultPreferences preferences;
  /**
   * LinkedHashSet keeps registration order and ignores a second add of an equal listener.
   */
  public final Set<ChangeListener> listeners;
  public AtomicReference<AppVersionStatus> latestStatus;

  public AppUpdateNotifier(Context context, DefaultPreferences preferences) {
    // The Kotlin intrinsic is reached only for a null argument and reports which parameter was
    // missing.
    if (context == null) Intrinsics.checkParameterIsNotNull(context, "context");
    if (preferences == null) Intrinsics.checkParameterIsNotNull(preferences, "preferences");
    this.context = context;
    this.preferences = preferences;
    this.listeners = new LinkedHashSet<ChangeListener>();
    this.latestStatus = new AtomicReference<AppVersionStatus>(null);
  }

  public void addListener(ChangeListener onApplicationUpdatedListener) {
    if (onApplicationUpdatedListener == null) Intrinsics.checkParameterIsNotNull(onApplicationUpdatedListener, "onApplicationUpdatedListener");
    // Read once so the null check and the callback see the same status even if another thread
    // replaces it in between.
    AppVersionStatus status = latestStatus.get();
    if (status != null) {
      onApplicationUpdatedListener.onApplicationUpdated(status);
    } else {
      listeners.add(onApplicationUpdatedListener);
    }
  }
}
