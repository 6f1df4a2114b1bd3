/*
 * Lists the two render modes: two-dimensional and three-dimensional.
 */
package app.render;

public enum RenderMode {
  MODE_2D,
  MODE_3D
}
