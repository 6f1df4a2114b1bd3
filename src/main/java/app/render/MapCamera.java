/*
 * Map camera that turns a center coordinate, rotation and camera distance into an OpenGL
 * projection-view matrix and its inverse. It uses them to project coordinates to screen pixels and
 * to cast screen points back onto the map plane. resize owns the viewport projection, and
 * setDistance derives tilt, depth and offset values from distance and animation progress. The
 * projection methods read cached sines, cosines and matrices, so each setter ends with updateTrig
 * and/or updateMatrices. Map units are degrees, turned into scene units by metersPerDegree or
 * groundScale divided by getPixelScale.
 */
package app.render;

import app.util.GeoMath;
import android.graphics.Point;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.anim.curve.Animation2;
import app.anim.curve.LinearCurve;
import app.anim.curve.ReversibleAnimation;
import app.anim.curve.RotationCurve;
import app.geo2.Coordinate;
import app.geo2.GeoPoint;
import app.map.anchor.AnchorPosition;
import app.tiles.TileStackHolder;
import app.tiles.radial.provider.ViewModeProvider;

import java.util.Arrays;

public class MapCamera {
    /**
     * Maximum tilt, which setDistance scales by its tilt factor. The perspective projection in
     * resize uses its own 37-degree field of view.
     */
    public static final double FOV_RADIANS = Math.toRadians(65.0);
    public ViewportMapper viewport;
    public Coordinate center;
    public RotationCurve rotation;
    /**
     * Capped at 15000 by setDistance, with any excess moved into distanceScale. Example:
     * setDistance(45000) leaves 15000 here and 3.0 in distanceScale.
     */
    public double distance;
    public double distanceScale;
    public final float[] viewMatrix;
    /**
     * Holds two 4x4 matrices. Indices 0-15 are projection times viewMatrix, and 16-31 are the
     * inverse of that product; matrixValid records whether the inversion succeeded.
     */
    public final float[] invViewMatrix;
    public boolean matrixValid;
    public double sinRotation;
    public double cosRotation;
    /**
     * Meters per degree of latitude, used for the y axis. groundScale is the matching longitude
     * value at the center latitude, taken from GeoMath.kmPerLonDegree.
     */
    public final double metersPerDegree;
    public double depthFactor;
    public boolean is3D;
    public double sinTilt;
    public double cosTilt;
    public float depthScale;
    public double groundScale;
    public float offsetX;
    public float offsetY;
    public float zoomFactor = 1.0F;
    public final ReversibleAnimation zoomAnim;   // distance factor
    public final ReversibleAnimation tiltAnim;   // rotation factor
    public final ReversibleAnimation panXAnim;
    public final ReversibleAnimation panYAnim;
    public boolean rotating;
    public Animation2 gestureState;
    public Animation2 marker;
    public boolean animating;
    public AnchorPosition anchor;
    /**
     * Scratch for projectToScreen and projectPoint. Indices 0-15 hold the model-view-projection
     * matrix, 16-19 the origin (0,0,0,1), and 20-23 its clip-space result; both methods overwrite
     * it.
     */
    public final float[] scratchMatrix;
    public ViewModeProvider viewModeProvider;

    /**
     * No center, rotation or viewport is set here. setDistance reads both center and rotation, so
     * setCenter and setRotation must be called first.
     */
    public MapCamera() {
        viewMatrix = new float[16];
        invViewMatrix = new float[32];
        scratchMatrix = new float[24];
        metersPerDegree = 111063.5883412729;
        zoomAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 1.0);
        tiltAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 2.0);
        panXAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 1.0);
        panYAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 1.0);
        anchor = AnchorPosition.CENTER;
        zoomAnim.step(0.000000001);
    }

    public void resize(int width, int height) {
        this.viewport = new ViewportMapper(width, height);
        ViewportMapper vp = this.viewport;
        GLES20.glViewport(0, 0, vp.width, vp.height);
        float aspect = vp.getAspectRatio();
        // The projection goes into vertices[0..15]. The ortho matrix spans -aspect..aspect
        // horizontally and -1..1 vertically.
        Matrix.perspectiveM(vp.vertices, 0, 37.0f, aspect, 3.0f, 50000.0f);
        Matrix.orthoM(vp.matrix, 0, -aspect, aspect, -1.0f, 1.0f, -1.0f, 1.0f);
        // The inverse goes into vertices[16..31], and dirty records whether inversion succeeded.
        // dirty gates the offset translation in updateMatrices.
        vp.dirty = Matrix.invertM(vp.vertices, 16, vp.vertices, 0);
        updateMatrices();
    }

    public void setCenter(Coordinate coordinate) {
        double ground = getPixelSize();
        // Latitude stays within ±85 degrees less one pixel size converted to degrees. Example: a
        // pixel size of 1000 m gives 1000/111063.6 ≈ 0.009, so the limit is about 84.991.
        double latLimit = 85.0 - ground / metersPerDegree;
        double lat = GeoMath.clamp(coordinate.getLatitude(), -latLimit, latLimit);
        groundScale = GeoMath.kmPerLonDegree(lat) * 1000.0;
        double aspectRatio = this.viewport != null ? this.viewport.getAspectRatio() : 1.0f;
        // The longitude limit shrinks by pixel size times aspect ratio, converted to degrees at
        // the clamped latitude. A missing viewport counts as aspect 1.
        double lonLimit = 180.0 - (ground * aspectRatio) / groundScale;
        double lon = GeoMath.clamp(coordinate.getLongitude(), -lonLimit, lonLimit);
        this.center = new GeoPoint(lat, lon);
        updateMatrices();
    }

    /**
     * Equals the value passed to setZoom, which multiplies by 3 before setDistance. setZoom(5000)
     * gives distance 15000 at scale 1, and 15000/3 = 5000; setZoom(10000) gives 15000 at scale 2,
     * and 30000/3 = 10000.
     */
    public double getPixelSize() {
        return getScaledDistance() / 3.0;
    }

    public final double getScaledDistance() {
        return this.distance * this.distanceScale;
    }

    public int getViewHeight() {
        return viewport.height;
    }

    public int getViewWidth() {
        return viewport.width;
    }

    public float getAspect() {
        return viewport.getAspectRatio();
    }

    /**
     * While within the distance cap, or while tiltAnim runs, rotation is sampled from the curve at
     * tiltAnim's progress. Once past the cap (distanceScale > 1) and settled, the map is held
     * unrotated with sin 0 and cos 1. A NaN distanceScale takes the first branch.
     */
    public final void updateTrig() {
        if (!(this.distanceScale > 1.0) || tiltAnim.isRunning()) {
            double rad = this.rotation.evaluate(this.tiltAnim.animation.progress);
            this.sinRotation = Math.sin(rad);
            this.cosRotation = Math.cos(rad);
        } else {
            this.sinRotation = 0.0;
            this.cosRotation = 1.0;
        }
    }

    /**
     * Only the rotation, translation and w entries are written; indices 3, 7, 8 and 11 keep their
     * initial zeros. The upper 3x3 equals a tilt about x times a rotation about z, so the map
     * turns first and then tilts.
     */
    public final void updateMatrices() {
        float[] m = this.viewMatrix;
        m[0] = (float) this.cosRotation;
        m[1] = (float) (this.sinRotation * this.cosTilt);
        m[2] = (float) (this.sinRotation * this.sinTilt);
        m[4] = (float) (-this.sinRotation);
        m[5] = (float) (this.cosTilt * this.cosRotation);
        m[6] = (float) (this.cosRotation * this.sinTilt);
        m[9] = (float) (-this.sinTilt);
        m[10] = (float) this.cosTilt;
        if (viewport != null) {
            float originX = offsetX;
            float originY = offsetY;
            double dist = distance;
            // Runs only when the projection inverse exists; otherwise the translation is zero and
            // the view stays centred.
            if (viewport.dirty) {
                // Unproject the screen offset through the inverse projection to get the view translation
                float[] origin = new float[40];
                origin[0] = originX;
                origin[1] = originY;
                origin[2] = -1.0f;
                origin[3] = 1.0f;
                Matrix.setIdentityM(origin, 8);
                origin[22] = (float) dist;
                Matrix.multiplyMM(origin, 24, viewport.vertices, 16, origin, 8);
                Matrix.multiplyMV(origin, 4, origin, 24, origin, 0);
                // Example: dist 3000 and w 2 give z = -9,000,000/12 = -750,000, which multiplies
                // both x and y.
                double z = -(dist * dist) / (origin[7] * 2.0f * 3.0f);
                m[12] = (float) (origin[4] * z);
                m[13] = (float) (origin[5] * z);
            } else {
                m[12] = 0.0f;
                m[13] = 0.0f;
            }
        } else {
            m[12] = 0.0f;
            m[13] = 0.0f;
        }
        // The camera sits distance units back along -z. Beyond 15000 this stays 15000, and the
        // rest of the zoom comes from distanceScale via getPixelScale.
        m[14] = (float) (-distance);
        m[15] = 1.0f;
        if (viewport != null) {
            float[] temp = viewport.vertices;
            // Without a viewport there is no projection, so invViewMatrix and matrixValid keep
            // their previous values.
            Matrix.multiplyMM(invViewMatrix, 0, temp, 0, viewMatrix, 0);
            matrixValid = Matrix.invertM(invViewMatrix, 16, invViewMatrix, 0);
        }
    }

    public final void setDistance(double dist) {
        double progress = zoomAnim.animation.progress;
        if (dist > 15000.0) {
            this.distance = 15000.0;
            distanceScale = dist / 15000.0;
            tiltAnim.forwardByDuration();
            // Beyond the cap, progress is forced to 1, so factor is 0. That gives no tilt,
            // depthFactor 1 and zoomFactor 1, and ratio 1 makes shrink and offsetY 0.
            progress = 1.0;
        } else {
            tiltAnim.reverseByDuration();
            this.distance = dist;
            distanceScale = 1.0;
        }
        updateTrig();
        double ratio = this.distance / 15000.0;
        double shrink = 1.0 - ratio * ratio;
        // Example: distance 7500 with progress 0 gives ratio 0.5, shrink 0.75 and factor 0.75.
        // That yields a tilt of -48.75°, depthFactor 0.5125 and zoomFactor min(1, 0.875) = 0.875.
        double factor = (1.0 - progress) * shrink;
        double tiltAngle = -(FOV_RADIANS * factor);
        sinTilt = Math.sin(tiltAngle);
        cosTilt = Math.cos(tiltAngle);
        depthFactor = 1.0 - 0.65f * factor;
        zoomFactor = (float) Math.min(1.0f, 1.4 - 0.7 * factor);
        // The vertical screen offset moves between -0.6 and -0.8 with panYAnim progress, then is
        // scaled by shrink and by panXAnim progress. It feeds the translation built in
        // updateMatrices.
        offsetY = (float) (GeoMath.lerp(-0.6, -0.8, panYAnim.animation.progress) * shrink * panXAnim.animation.progress);
        depthScale = (float) factor;
        // Re-clamps the existing center for the new pixel size and rebuilds the matrices. center
        // must already be set.
        setCenter(center);
    }

    public final void setZoom(double zoom) {
        setDistance(zoom * 3.0);
    }

    /**
     * Samples the curve at 0, while updateTrig samples it at tiltAnim's progress.
     */
    public double getRotation() {
        return rotation.evaluate(0.0);
    }

    /**
     * Example: distanceScale 2 and depthFactor 0.5125 give 1.025. Larger values shrink the
     * degree-to-scene scale in computeMatrix and screenToLatLng.
     */
    public final double getPixelScale() {
        return this.distanceScale * this.depthFactor;
    }

    public void setRotation(double angle) {
        this.rotation = new RotationCurve(angle, 0.0);
        updateTrig();
        updateMatrices();
    }

    /**
     * Builds a model matrix that scales degrees into scene units and places the point at its
     * degree offset from center. It then premultiplies that by projection times view. Example:
     * scale 1, groundScale 55000 and a point 0.01° east of center give an x translation of 550.
     */
    public void computeMatrix(double lat, double lon, float[] matrix, int offset) {
        double scale = getPixelScale();
        double sx = groundScale / scale;
        double sy = metersPerDegree / scale;
        Matrix.setIdentityM(matrix, offset);
        matrix[offset + 0] = (float) sx;
        matrix[offset + 5] = (float) sy;
        matrix[offset + 12] = (float) ((lon - center.getLongitude()) * sx);
        matrix[offset + 13] = (float) ((lat - center.getLatitude()) * sy);
        // The model is copied out because Matrix.multiplyMM leaves the result undefined when it
        // overlaps an input.
        float[] model = Arrays.copyOfRange(matrix, offset, offset + 16);
        Matrix.multiplyMM(matrix, offset, invViewMatrix, 0, model, 0);
    }

    /**
     * Fixed factor of 2000/3 per pixel, so 1.5 gives 1000.0. It does not depend on the camera's
     * distance or zoom.
     */
    public static double pixelsToMeters(float pixels) {
        return pixels * 666.6666666666666;
    }

    /**
     * Converts the current NDC offset to pixels (y downward), adds the deltas, and recenters on
     * the coordinate under that point. Example: on 1080×1920 with offset (0, -0.6) the base is
     * (540, 1536), so deltas (10, -20) unproject (550, 1516). A null result leaves center
     * unchanged.
     */
    public final void panByScreen(float deltaX, float screenY) {
        float left = viewport.width;
        float screenX = (offsetX + 1.0F) * left / 2.0F + deltaX;
        float top = viewport.height;
        Coordinate target = unproject(screenX, (1.0F - offsetY) * top / 2.0F + screenY);
        if (target != null) {
            setCenter(target);
        }
    }

    /**
     * Casts a ray through the inverse matrix from the NDC point's near position (z -1) to its far
     * position (z 1), then finds where it crosses the z = 0 map plane at t = nearZ/(nearZ - farZ).
     * The hit's x and y become degree offsets from center: longitude goes to out[slot] and
     * latitude to out[slot + 1]. Returns false until a viewport has produced an invertible matrix.
     */
    public boolean screenToLatLng(float ndcX, float ndcY, double[] out, int slot) {
        if (!matrixValid) {
            return false;
        }
        float[] src = {ndcX, ndcY, -1.0f, 1.0f};
        float[] near = new float[4];
        Matrix.multiplyMV(near, 0, invViewMatrix, 16, src, 0);
        // Perspective divide; the far point is handled the same way.
        double invW = 1.0 / near[3];
        double nearX = near[0] * invW;
        double nearY = near[1] * invW;
        double nearZ = near[2] * invW;
        src[2] = 1.0f;
        float[] far = new float[4];
        Matrix.multiplyMV(far, 0, invViewMatrix, 16, src, 0);
        invW = 1.0 / far[3];
        double farX = far[0] * invW;
        double farY = far[1] * invW;
        double farZ = far[2] * invW;
        double denom = nearZ - farZ;
        double t = nearZ / denom;
        double scale = getPixelScale();
        double lonOffset = scale / groundScale * ((farX - nearX) * t + nearX);
        out[slot + 0] = center.getLongitude() + lonOffset;
        double latOffset = scale / metersPerDegree * ((farY - nearY) * t + nearY);
        out[slot + 1] = center.getLatitude() + latOffset;
        return true;
    }

    /**
     * Converts pixels with y downward to NDC. On a 1080×1920 view, (540, 960) becomes (0, 0) and
     * (0, 0) becomes (-1, 1). Returns null without a viewport or a valid matrix.
     */
    public Coordinate unproject(float screenX, float screenY) {
        if (viewport != null) {
            double x = (2.0f * screenX) / viewport.width - 1.0f;
            double y = (2.0f * (viewport.height - screenY)) / viewport.height - 1.0f;
            double[] coords = new double[2];
            if (screenToLatLng((float) x, (float) y, coords, 0)) {
                return new GeoPoint(coords[1], coords[0]);
            }
        }
        return null;
    }

    /**
     * Writes the first two rows of the view rotation, which are the camera's right and up axes on
     * the map. The x and y components are converted to degrees by pixel scale over groundScale and
     * metersPerDegree; the third component is left unscaled.
     */
    public void getMatrices(float[] out1, int offset1, float[] out2, int offset2) {
        double scale = getPixelScale();
        double sx = scale / groundScale;
        double sy = scale / metersPerDegree;
        out1[offset1 + 0] = (float) (sx * cosRotation);
        out1[offset1 + 1] = (float) (-sy * sinRotation);
        out1[offset1 + 2] = 0.0f;
        out2[offset2 + 0] = (float) (sx * cosTilt * sinRotation);
        out2[offset2 + 1] = (float) (sy * cosTilt * cosRotation);
        out2[offset2 + 2] = (float) (-sinTilt);
    }

    /**
     * Rejects points behind the camera (w ≤ 0) and points outside the clip square (|x| or |y| >
     * w). Accepted points map from NDC to pixels with y flipped: x/w = 0.5 on a 1080-wide view
     * gives 810.
     */
    public boolean projectToScreen(float[] out, Coordinate coordinate) {
        if (viewport == null) {
            return false;
        }
        float[] matrix = scratchMatrix;
        matrix[16] = 0.0f;
        matrix[17] = 0.0f;
        matrix[18] = 0.0f;
        matrix[19] = 1.0f;
        computeMatrix(coordinate.getLatitude(), coordinate.getLongitude(), matrix, 0);
        Matrix.multiplyMV(matrix, 20, matrix, 0, matrix, 16);
        float w = matrix[23];
        if (w <= 0.0f) {
            return false;
        }
        float x = matrix[20];
        float y = matrix[21];
        if (Math.abs(x) > w || Math.abs(y) > w) {
            return false;
        }
        float invW = 1.0f / w;
        out[0] = viewport.width * (1.0f + invW * x) / 2.0f;
        out[1] = viewport.height - (viewport.height * (invW * y + 1.0f)) / 2.0f;
        return true;
    }

    public boolean projectToPoint(Coordinate coordinate, Point point) {
        float[] coords = new float[2];
        if (projectToScreen(coords, coordinate)) {
            point.set(Math.round(coords[0]), Math.round(coords[1]));
            return true;
        }
        return false;
    }

    /**
     * Same projection as projectToScreen but without the w and clip checks, so off-screen points
     * get pixels outside the view. A viewport must already exist.
     */
    public Point projectPoint(Coordinate coordinate) {
        float[] matrix = scratchMatrix;
        matrix[16] = 0.0f;
        matrix[17] = 0.0f;
        matrix[18] = 0.0f;
        matrix[19] = 1.0f;
        computeMatrix(coordinate.getLatitude(), coordinate.getLongitude(), matrix, 0);
        Matrix.multiplyMV(matrix, 20, matrix, 0, matrix, 16);
        float w = matrix[23];
        float x = matrix[20];
        float y = matrix[21];
        float invW = 1.0f / w;
        int px = Math.round(viewport.width * (1.0f + invW * x) / 2.0f);
        int py = Math.round(viewport.height - (viewport.height * (invW * y + 1.0f)) / 2.0f);
        return new Point(px, py);
    }

    /**
     * The provider is cast to TileStackHolder, so it must be one. With no provider, only the flag
     * changes.
     */
    public final void setMode3D(boolean is3D) {
        this.is3D = is3D;
        ViewModeProvider provider = this.viewModeProvider;
        if (provider != null) {
            RenderMode mode = is3D ? RenderMode.MODE_3D : RenderMode.MODE_2D;
            ((TileStackHolder) provider).tileStackReference.set(mode);
        }
    }

    /**
     * Builds new viewport, center, rotation and animation objects through their copy constructors
     * and copies the arrays. viewModeProvider is not copied, so setMode3D here only sets is3D.
     */
    public MapCamera(MapCamera camera) {
        viewport = (camera.viewport == null) ? null : new ViewportMapper(camera.viewport);
        center = (camera.center == null) ? null : camera.center.copy();
        rotation = (camera.rotation == null) ? null : new RotationCurve(camera.rotation);
        distance = camera.distance;
        distanceScale = camera.distanceScale;
        viewMatrix = (camera.viewMatrix == null) ? null : Arrays.copyOf(camera.viewMatrix, camera.viewMatrix.length);
        invViewMatrix = (camera.invViewMatrix == null) ? null : Arrays.copyOf(camera.invViewMatrix, camera.invViewMatrix.length);
        scratchMatrix = (camera.scratchMatrix == null) ? null : Arrays.copyOf(camera.scratchMatrix, camera.scratchMatrix.length);
        matrixValid = camera.matrixValid;
        sinTilt = camera.sinTilt;
        cosTilt = camera.cosTilt;
        sinRotation = camera.sinRotation;
        cosRotation = camera.cosRotation;
        metersPerDegree = camera.metersPerDegree;
        groundScale = camera.groundScale;
        offsetX = camera.offsetX;
        offsetY = camera.offsetY;
        zoomFactor = camera.zoomFactor;
        zoomAnim = (camera.zoomAnim == null) ? null : new ReversibleAnimation(camera.zoomAnim);
        tiltAnim = (camera.tiltAnim == null) ? null : new ReversibleAnimation(camera.tiltAnim);
        panXAnim = (camera.panXAnim == null) ? null : new ReversibleAnimation(camera.panXAnim);
        panYAnim = (camera.panYAnim == null) ? null : new ReversibleAnimation(camera.panYAnim);
        rotating = camera.rotating;
        gestureState = (camera.gestureState == null) ? null : new Animation2(camera.gestureState);
        marker = (camera.marker == null) ? null : new Animation2(camera.marker);
        animating = camera.animating;
        setMode3D(camera.is3D);
        anchor = camera.anchor;
        depthFactor = camera.depthFactor;
        depthScale = camera.depthScale;
    }

    /**
     * setCenter runs first with distance 0, so pixel size 0 leaves the limits at ±85 and ±180.
     * setRotation must come before setDistance because updateTrig reads rotation. setDistance then
     * re-clamps center for the real distance, which is multiplied by 3 as in setZoom.
     */
    public MapCamera(Coordinate coordinate, double rotation, double distance, ViewModeProvider viewModeProvider) {
        this.viewMatrix = new float[16];
        this.invViewMatrix = new float[32];
        this.scratchMatrix = new float[24];
        metersPerDegree = 111063.5883412729;
        this.zoomAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 1.0);
        this.tiltAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 2.0);
        this.panXAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 1.0);
        this.panYAnim = new ReversibleAnimation(LinearCurve.INSTANCE, 1.0);
        this.anchor = AnchorPosition.CENTER;
        this.zoomAnim.step(0.000000001);
        setCenter(coordinate);
        setRotation(rotation);
        setDistance(distance * 3.0);
        this.viewModeProvider = viewModeProvider;
    }
}
