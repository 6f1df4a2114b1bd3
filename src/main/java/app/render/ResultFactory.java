package app.render;

import app.map.overlay.MapEntity;

public interface ResultFactory<P extends MapEntity, T extends TypedOverlay<P>> {
  /**
   * Turns a generic draw item into this collection's overlay type.
   */
  public T create(DrawItem overlay);
}
