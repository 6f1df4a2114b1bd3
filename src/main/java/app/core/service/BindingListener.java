/*
 * Receives the bind and unbind events that BindingServiceConnection forwards, always with non-null
 * arguments.
 */
package app.core.service;

import android.content.ComponentName;
import android.os.IBinder;

public interface BindingListener {

  void onServiceConnected(final ComponentName componentName, final IBinder iBinder);

  void onServiceDisconnected(final ComponentName componentName);
}
