/*
 * Holds one PathSource naming a texture, fixed at construction.
 */
package app.render;

import app.manager.PathSource;

public class TextureRef {
  public final PathSource texture;

  public TextureRef(PathSource texture) {
    this.texture = texture;
  }
}
