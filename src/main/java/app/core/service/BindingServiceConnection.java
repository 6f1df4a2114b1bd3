/*
 * Adapts Android's ServiceConnection to a BindingListener. Each callback rejects null arguments
 * and then forwards them unchanged to the listener given at construction.
 */
package app.core.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public final class BindingServiceConnection implements ServiceConnection {

  public final BindingListener listener;

  /**
   * A null listener throws here, so listener is never null once construction succeeds.
   */
  public BindingServiceConnection(BindingListener bindingServiceConnectionListener) {
    if (bindingServiceConnectionListener == null) {
      Intrinsics.checkParameterIsNotNull(bindingServiceConnectionListener, "bindingServiceConnectionListener");
      throw null;
    }

    this.listener = bindingServiceConnectionListener;
  }

  @Override
  public void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {
    // A null component name or binder throws before the listener is called, so listener
    // implementations may rely on both being non-null.
    if (componentName == null) {
      Intrinsics.checkParameterIsNotNull(componentName, "componentName");
      throw null;
    }

    if (iBinder == null) {
      Intrinsics.checkParameterIsNotNull(iBinder, "iBinder");
      throw null;
    }

    listener.onServiceConnected(componentName, iBinder);
  }

  @Override
  public void onServiceDisconnected(final ComponentName componentName) {
    if (componentName == null) {
      Intrinsics.checkParameterIsNotNull(componentName, "componentName");
      throw null;
    }

    listener.onServiceDisconnected(componentName);
  }
}
