/*
 * Creates a typed overlay for a rule type from a draw item.
 */
package app.render;

import app.map.overlay.Rule;

public interface ResultFactory<P extends Rule, T extends TypedOverlay<P>> {
  public T create(DrawItem overlay);
}
