/*
 * Derives rendering parameters from the camera and the screen height; HazeList.render multiplies
 * its time by scale and passes limit on to each overlay.
 */
package app.render;

import app.util.GeoMath;

public class ViewportParams {
    public float limit;
    public float scale;
    public float speed;

    public void configure(MapCamera camera, int screenHeight) {
        // A view height of 1000 gives a scale of 0.002.
        this.scale = 2.0f / camera.getViewHeight();
        double metric = camera.getPixelSize();
        double limit = GeoMath.clamp(metric, 100.0d, (double) screenHeight);
        this.limit = (float) (Math.min(metric, (double) screenHeight) * (((double) 1) - (Math.sqrt(limit) / 4.0d)));
        this.speed = (float) Math.sqrt(GeoMath.clamp(metric, (double) screenHeight, 5000.0d));
    }
}
