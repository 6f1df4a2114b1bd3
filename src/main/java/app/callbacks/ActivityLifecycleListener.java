/*
 * Extends Android's activity lifecycle callbacks without declaring any methods of its own.
 */
package app.callbacks;

import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
