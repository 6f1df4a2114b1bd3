/*
 * Supplies compass azimuth, pitch and roll from the device accelerometer and magnetometer through
 * the Orientation API. setInstance creates the one shared instance, which registers itself for
 * both sensors; getInstance returns it. onSensorChanged keeps the latest reading of each sensor
 * and, after a magnetic reading, builds a rotation matrix, remaps it for the display's current
 * rotation and writes radian angles into m_orientation under the object's lock. The getters read
 * that array, convert to degrees and return NaN only when the array is null or the stored angle is
 * NaN.
 */
package com.pelbelix.android.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import javax.microedition.location.Orientation;

public class AndroidOrientation
        extends Orientation
        implements SensorEventListener {

    private final Display display;

    private final Sensor gravity;

    private final Sensor geomagnetic;

    private final SensorManager sensorManager;

    /**
     * Latest magnetometer vector, replaced by a clone on each magnetic event so later changes to
     * event.values do not alter the stored reading.
     */
    private float[] m_lastMagFields;

    private float[] m_lastAccels;

    /**
     * Azimuth, pitch and roll in radians as written by SensorManager.getOrientation; it starts as
     * zeros, so the getters report 0 before the first computation.
     */
    private float[] m_orientation;

    /**
     * Set by each magnetic reading and cleared when a computation starts, so angles are recomputed
     * once per magnetometer event and never on accelerometer events alone.
     */
    private boolean sensorReady;

    private static Orientation instance;

    /**
     * Unregisters the previous instance's listener before replacing it, so an old instance does
     * not keep receiving sensor events.
     */
    public static void setInstance(final Context context) {
        if (AndroidOrientation.instance instanceof AndroidOrientation) {
            final AndroidOrientation old = (AndroidOrientation) AndroidOrientation.instance;
            old.sensorManager.unregisterListener(old);
        }
        AndroidOrientation.instance = new AndroidOrientation(context);
    }

    public static Orientation getInstance() {
        return AndroidOrientation.instance;
    }

    private AndroidOrientation(final Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.display = wm.getDefaultDisplay();

        final SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.sensorManager = manager;
        this.gravity = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.geomagnetic = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        m_lastMagFields = new float[3];
        m_lastAccels = new float[3];
        m_orientation = new float[3];

        manager.registerListener(this, this.gravity, SensorManager.SENSOR_DELAY_NORMAL);
        manager.registerListener(this, this.geomagnetic, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Shifts a negative azimuth by 2π before converting, so the result lies in [0, 360): for
     * example -π/2 becomes 3π/2, which is 270 degrees.
     */
    public float getCompassAzimuth() {
        final float[] orientation;
        synchronized (this) {
            orientation = m_orientation;
        }
        if (orientation != null) {
            final double azimuth = orientation[0];
            if (!Double.isNaN(azimuth)) {
                return (float) Math.toDegrees(azimuth < 0 ? azimuth + 2 * Math.PI : azimuth);
            }
        }
        return Float.NaN;
    }

    public float getPitch() {
        final float[] orientation;
        synchronized (this) {
            orientation = m_orientation;
        }
        if (orientation != null) {
            final double pitch = orientation[1];
            if (!Double.isNaN(pitch)) {
                // Clamps to [-90, 90] degrees, so a computed 91 degrees is reported as 90.
                return (float) Math.min(90d, Math.max(-90d, Math.toDegrees(pitch)));
            }
        }
        return Float.NaN;
    }

    public float getRoll() {
        final float[] orientation;
        synchronized (this) {
            orientation = m_orientation;
        }
        if (orientation != null) {
            final double roll = orientation[2];
            if (!Double.isNaN(roll)) {
                // Only the lower bound is clamped: values below -180 degrees become -180.
                return (float) Math.max(-180d, Math.toDegrees(roll));
            }
        }
        return Float.NaN;
    }

    /**
     * The azimuth comes from the magnetometer, so it is relative to magnetic north.
     */
    public boolean isOrientationMagnetic() {
        return true;
    }

    public void onAccuracyChanged(final Sensor sensor, final int accuracy) { }

    public void onSensorChanged(final SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                m_lastMagFields = event.values.clone();
                sensorReady = true;
                break;
            case Sensor.TYPE_ACCELEROMETER:
                m_lastAccels = event.values.clone();
                break;
            default:
                break;
        }
        if (m_lastMagFields != null && m_lastAccels != null && sensorReady) {
            sensorReady = false;
            float[] mR1 = new float[9];
            final boolean isReady =
                    SensorManager.getRotationMatrix(mR1, null, m_lastAccels, m_lastMagFields);
            if (isReady) {
                final float rotation = display.getOrientation();
                // For a rotated display the matrix is remapped so the angles follow the screen
                // axes; for example ROTATION_90 makes AXIS_Y the new X axis and AXIS_MINUS_X the
                // new Y axis.
                if (rotation != Surface.ROTATION_0) {
                    final int imR0, imR1;
                    if (rotation == Surface.ROTATION_90) {
                        imR0 = SensorManager.AXIS_MINUS_X;
                        imR1 = SensorManager.AXIS_Y;
                    } else if (rotation == Surface.ROTATION_180) {
                        imR0 = SensorManager.AXIS_MINUS_Y;
                        imR1 = SensorManager.AXIS_MINUS_X;
                    } else if (rotation == Surface.ROTATION_270) {
                        imR0 = SensorManager.AXIS_X;
                        imR1 = SensorManager.AXIS_MINUS_Y;
                    } else {
                        // Used for any rotation value other than the three handled above.
                        imR0 = SensorManager.AXIS_Y;
                        imR1 = SensorManager.AXIS_X;
                    }
                    // remapCoordinateSystem writes into a separate output array; if it rejects the
                    // axis pair, the unmapped matrix is used instead.
                    float[] mR2 = mR1.clone();
                    // imR1 is the new X axis, imR0 the new Y axis
                    if (!SensorManager.remapCoordinateSystem(mR1, imR1, imR0, mR2)) {
                        mR2 = mR1;
                    }
                    // getOrientation fills m_orientation in place, so the write is done under the
                    // same lock the getters use.
                    synchronized (this) {
                        SensorManager.getOrientation(mR2, m_orientation);
                    }
                } else {
                    synchronized (this) {
                        SensorManager.getOrientation(mR1, m_orientation);
                    }
                }
            }
        }
    }
}
