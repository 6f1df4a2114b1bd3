/*
 * Alias of Application.ActivityLifecycleCallbacks that adds no methods, so implementers supply
 * every callback.
 */
package app.domain;

import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
