package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.render.geometry.GeometryUtils;
import dagger.internal.Factory;

/**
 * Supplies GeometryUtils from createGeometryUtils. Each get() calls the module again and caches
 * nothing here.
 */
public final class ImageLoaderFactory implements Factory<GeometryUtils> {

  public final AppModule module;

  public ImageLoaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GeometryUtils get() {
    GeometryUtils geometryUtils = module.createGeometryUtils();
    checkNotNull(geometryUtils, "Cannot return null from a non-@Nullable @Provides method");
    return geometryUtils;
  }
}
