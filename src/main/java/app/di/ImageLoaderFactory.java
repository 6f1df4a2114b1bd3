package app.di;

import static dagger.internal.Preconditions.checkNotNull;

import app.ui.balloon.contract.Stylable;
import dagger.internal.Factory;

/**
 * Supplies Stylable from createGeometryUtils. Each get() calls the module again and caches
 * nothing here.
 */
public final class ImageLoaderFactory implements Factory<Stylable> {

  public final AppModule module;

  public ImageLoaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Stylable get() {
    Stylable geometryUtils = module.createGeometryUtils();
    checkNotNull(geometryUtils, "Cannot return null from a non-@Nullable @Provides method");
    return geometryUtils;
  }
}
