/*
 * Builds a WeakListenerProxy from the argument-free AppModule.createMessageBus on each get(),
 * throwing a NullPointerException with the fixed message when the module returns null.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.util.WeakListenerProxy;
import dagger.internal.Factory;

public final class SessionFactory implements Factory<WeakListenerProxy> {

  public final AppModule module;

  public SessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WeakListenerProxy get() {
    WeakListenerProxy proxy = module.createMessageBus();
    checkNotNull(proxy, "Cannot return null from a non-@Nullable @Provides method");
    return proxy;
  }
}
