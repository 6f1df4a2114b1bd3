/*
 * Derives per-view values from the camera; getAlpha is 1 minus a quarter of zoomProgress.
 */
package app.render;

import app.util.GeoMath;


public class ZoomScaleState {
  public float scale;
  public float zoomProgress;
  public float reserved;

  public void updateScale(MapCamera state) {
    // A view height of 800 gives 2 / 800 = 0.0025.
    this.scale = 2.0f / state.getViewHeight();
    this.zoomProgress =
        (float)
            Math.sqrt(
                GeoMath.clamp(
                    state.getPixelSize(),
                    2500,
                    5000));
  }

  public float getAlpha() {
    return 1.0F - this.zoomProgress / 4.0F;
  }
}
