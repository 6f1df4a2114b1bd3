/*
 * Sixteen ascending zoom steps from 0.1 to 5000, held in one array that callers can modify.
 */
package app.core.brand;

public interface ZoomLevels {

    float[] zoomLevels = new float[]{0.1F, 0.2F, 0.5F, 1.0F, 2.0F, 3.0F, 5.0F, 10.0F, 20.0F, 50.0F, 100.0F, 200.0F, 500.0F, 1000.0F, 2000.0F, 5000.0F};
}
