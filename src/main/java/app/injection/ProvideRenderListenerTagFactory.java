/*
 * Each get() asks the module for a RenderListenerTag with no inputs and rejects null with
 * NullPointerException; no tag is kept between calls.
 */
package app.injection;

import app.di.AppModule;
import app.map.render.listener.RenderListenerTag;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProvideRenderListenerTagFactory implements Factory {
  public final AppModule module;

  public ProvideRenderListenerTagFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    RenderListenerTag tag = module.provideRenderListenerTag();
    Preconditions.checkNotNull(tag, "Cannot return null from a non-@Nullable @Provides method");
    return tag;
  }
}
