package app.render;

import app.graphics.Styleable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableSprite extends ItemCollector {

  public DrawableSprite(Styleable drawableResourceIdProvider) {
    // A null provider is rejected before the superclass constructor runs.
    if (drawableResourceIdProvider == null) {
      Intrinsics.checkParameterIsNotNull(drawableResourceIdProvider, "drawableResourceIdProvider");
      throw null;
    }
    super(drawableResourceIdProvider);
  }
}
