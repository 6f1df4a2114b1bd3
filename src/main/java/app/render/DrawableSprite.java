package app.render;

import app.graphics.Styleable;
import i.y.d.k;

public final class DrawableSprite extends ItemCollector {

  public DrawableSprite(Styleable drawableResourceIdProvider) {
    // A null provider is rejected before the superclass constructor runs.
    if (drawableResourceIdProvider == null) {
      k.a("drawableResourceIdProvider");
      throw null;
    }
    super(drawableResourceIdProvider);
  }
}
