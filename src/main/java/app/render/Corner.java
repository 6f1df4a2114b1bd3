/*
 * Four box corners; FrameMeshBuilder switches on them for anchor and padding.
 */
package app.render;

public enum Corner {
  BOTTOM_LEFT,
  TOP_LEFT,
  TOP_RIGHT,
  BOTTOM_RIGHT;
}
