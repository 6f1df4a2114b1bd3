/*
 * Stores a per-sample transform, line widths that grow with the camera's pixel size and depth, and
 * a step code and sample index unpacked from one encoded int.
 */
package app.render;

import app.util.GeoMath;



public class SamplePoint extends TransformState implements ShaderParams {

    public short stepCode;
    public float thickness;
    public float pressureWidth;
    public short sampleIndex;

    /**
     * Updates the transformation matrix and calculates the effective dynamic width.
     */
    @Override
    public void applyTransform(double pixelSize, double rotation, MapCamera camera) {
        camera.computeMatrix(pixelSize, rotation, matrix, 0);

        // At adjusted = 3333, widthFactor is 0 and baseWidth is √13.33 ≈ 3.65; at 33333 or above,
        // the factor is 1 and baseWidth is about 11.55 × 2.26 ≈ 26.1.
        double adjusted = camera.getPixelSize() * camera.depthFactor;
        double normalized = GeoMath.clamp(adjusted, 3333.0, 33333.0) - 3333.0;
        double widthFactor = normalized / 30000.0;
        double baseWidth = Math.sqrt(adjusted / 250.0) * GeoMath.lerp(1.0, 2.26, widthFactor);

        thickness = (float) baseWidth;
        normalized = GeoMath.normalize(adjusted, 5000.0, 100000.0);

        // pressureWidth is baseWidth scaled by 1 + 3 × the position of adjusted within
        // 5000–100000.
        pressureWidth = (float) ((normalized * 3 + 1) * baseWidth);
    }

    public void setCode(int encoded) {
        stepCode = StepCodes.stepOf(encoded);
        // The sample index is the low 10 bits, so it ranges from 0 to 1023.
        sampleIndex = (short) (encoded & 0x03FF);
    }

}
