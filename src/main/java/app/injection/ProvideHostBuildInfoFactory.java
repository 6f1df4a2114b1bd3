/*
 * Exposes the module's provideHostBuildInfo as a factory. get() routes through a static helper,
 * which code holding only an AppModule can also call without building a factory.
 */
package app.injection;

import app.di.AppModule;
import dagger.internal.Preconditions;
import app.logs.contract.HostBuildInfo;

import dagger.internal.Factory;

/**
 * Yields the HostBuildInfo from AppModule.provideHostBuildInfo.
 */
public final class ProvideHostBuildInfoFactory implements Factory {
  public final AppModule module;

  public ProvideHostBuildInfoFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Throws NullPointerException if the module returns null, and also if instance itself is null,
   * because the method call on it fails first.
   */
  public static HostBuildInfo provideHostBuildInfo(AppModule instance) {
    HostBuildInfo hostBuildInfo = instance.provideHostBuildInfo();
    Preconditions.checkNotNull(hostBuildInfo, "Cannot return null from a non-@Nullable @Provides method");
    return hostBuildInfo;
  }

  @Override
  public Object get() {
    return provideHostBuildInfo(module);
  }
}
