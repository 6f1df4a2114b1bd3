/*
 * Wraps an ItemCollector around a drawable provider; the provider is handed to the superclass
 * before the null check runs.
 */
package app.render;

import app.graphics.Styleable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableSprite extends ItemCollector {

  public DrawableSprite(Styleable drawableResourceIdProvider) {
    super(drawableResourceIdProvider);
    // A null provider is rejected.
    if (drawableResourceIdProvider == null) {
      Intrinsics.checkParameterIsNotNull(drawableResourceIdProvider, "drawableResourceIdProvider");
      throw null;
    }
  }
}
