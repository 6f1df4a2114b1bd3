/*
 * Combines accelerometer, magnetometer and orientation-sensor events into smoothed roll, pitch and
 * heading for the AR overlay. Accelerometer and magnetic events only store their latest readings.
 * Each orientation event then builds a rotation matrix from those readings, averages pitch and
 * roll over ten samples, and picks an upright or sideways mode with hysteresis. It then eases the
 * overlay's roll, pitch and heading toward new targets and pushes them to the overlay's view.
 * ArViewUpdater sets latitude, longitude and useDeclination from GPS fixes, so headings can be
 * corrected by magnetic declination.
 */
package app.ar;

import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {
    public float[] geomagnetic;
    /**
     * Latest accelerometer reading, null until the first accelerometer event. No overlay update
     * happens while this or geomagnetic is null.
     */
    public float[] gravity;
    public float heading;
    public float[] inclinationMatrix;
    public double latitude;
    public double longitude;
    public double altitude;
    public float pitch = 0.0F;
    public float roll = 0.0F;
    public float[] orientation;
    public ArOverlay overlay;
    public float[] remappedMatrix;
    public float[] rotationMatrix;
    /**
     * Stays off until ArViewUpdater receives a position; while it is off, the raw sensor heading
     * is used with no declination added.
     */
    public boolean useDeclination = false;

    public OrientationSensor(ArOverlay overlay) {
        this.overlay = overlay;
        this.rotationMatrix = new float[16];
        this.inclinationMatrix = new float[16];
        this.remappedMatrix = new float[16];
        this.orientation = new float[4];
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Index 1 smooths pitch and index 2 smooths roll.
     */
    public Smoother[] smoothers = {new Smoother(), new Smoother(), new Smoother()};

    public class Smoother {

        /**
         * Circular buffer of the last ten samples; every slot starts at zero.
         */
        public float[] samples = new float[10];
        public int index = 0;

        /**
         * Returns the mean of all ten slots, so the starting zeros damp early results. A first
         * sample of 20 returns 2, and a steady value is fully reached only after ten samples.
         */
        public float addSample(float sample) {
            samples[index] = sample;
            index++;
            if (index == 10) {
                index = 0;
            }
            float sum = 0.0F;
            for (float f : samples) {
                sum += f;
            }

            return sum / 10.0F;
        }
    }

    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (this.gravity == null) {
                this.gravity = new float[3];
            }
            System.arraycopy(event.values, 0, this.gravity, 0, 3);
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (this.geomagnetic == null) {
                this.geomagnetic = new float[3];
            }
            System.arraycopy(event.values, 0, this.geomagnetic, 0, 3);
        }
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Heading comes straight from the orientation sensor; the rotation matrix supplies
            // only pitch and roll.
            this.heading = event.values[0];
            // getRotationMatrix returns false when it cannot build a matrix, and in that case this
            // event changes nothing.
            if (this.gravity != null && this.geomagnetic != null && SensorManager.getRotationMatrix(this.rotationMatrix, this.inclinationMatrix, this.gravity, this.geomagnetic)) {
                // Remapped so that angles are measured with the device held upright.
                SensorManager.remapCoordinateSystem(this.rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, this.remappedMatrix);
                // Fills orientation with azimuth, pitch and roll in radians; only indexes 1 and 2
                // are used below.
                SensorManager.getOrientation(this.remappedMatrix, this.orientation);
                float azimut = this.heading;
                if (this.useDeclination) {
                    // Adds the declination for the stored position at the current time. When
                    // useDeclination is false, azimut stays the raw sensor heading.
                    azimut += new GeomagneticField(Double.valueOf(this.latitude).floatValue(), Double.valueOf(this.longitude).floatValue(), Double.valueOf(this.altitude).floatValue(), System.currentTimeMillis()).getDeclination();
                }

                float[] angles = this.orientation;
                // 57.29578 is 180 divided by pi, so this converts the radian angles to degrees.
                float pitchDegrees = angles[1] * 57.29578F;
                float rollDegrees = angles[2] * 57.29578F;
                this.pitch = this.smoothers[1].addSample(pitchDegrees);
                this.roll = this.smoothers[2].addSample(rollDegrees);
                float smoothedRoll = this.roll;
                // Corrects the heading by 1.1 times the smoothed roll, adding 360 before the
                // modulo so small negative results wrap into range. For example, azimut 350 and
                // roll 10 give (350 - 11 + 360) % 360 = 339. This uses the roll before the
                // sideways offset applied below.
                float targetHeading = (azimut - 1.1F * smoothedRoll + 360.0F) % 360.0F;
                ArOverlay orientationTarget = this.overlay;
                float smoothedPitch = this.pitch;
                float height = orientationTarget.view.getHeight();

                // Switch between upright and sideways modes with hysteresis.
                int mode = orientationTarget.mode;
                // Mode -1 and mode 1 are sideways and mode 0 is upright. Entering a sideways mode
                // needs roll beyond 60 either way, and leaving it needs roll back within 30. So a
                // roll of 65 switches to 1, a later 45 stays in 1, and 25 returns to 0.
                if (mode != -1) {
                    if (mode != 0) {
                        if (mode == 1 && smoothedRoll <= 30.0F) {
                            orientationTarget.mode = 0;
                        }
                    } else if (-60.0F >= smoothedRoll) {
                        orientationTarget.mode = -1;
                    } else if (smoothedRoll >= 60.0F) {
                        orientationTarget.mode = 1;
                    } else {
                        orientationTarget.mode = 0;
                    }
                } else if (smoothedRoll >= -30.0F) {
                    orientationTarget.mode = 0;
                }

                // In the sideways modes, roll is shifted by 90 degrees so that a sideways device
                // reads near zero; for example, -80 in mode -1 becomes 10.
                if (orientationTarget.mode == -1) {
                    smoothedRoll += 90.0F;
                } else if (orientationTarget.mode == 1) {
                    smoothedRoll -= 90.0F;
                }

                // Target taken from the view height: 0.66 of the height, minus 5 per degree of
                // pitch. A height of 1000 and a pitch of 10 give 660 - 50 = 610.
                float targetPitch = (float) (height * 0.66d - smoothedPitch * 5.0F);
                float previousPitch = orientationTarget.pitch;
                float previousRoll = orientationTarget.roll;
                // Each value moves part of the way toward its target on every event: previous +
                // (target - previous) * smoothing. With smoothing 0.2, a roll of 0 heading for 10
                // becomes 2.
                orientationTarget.roll = (smoothedRoll - previousRoll) * orientationTarget.rollSmoothing + previousRoll;
                orientationTarget.pitch = (targetPitch - previousPitch) * orientationTarget.pitchSmoothing + previousPitch;
                float previousHeading = orientationTarget.heading;
                // Previous headings from 30 to 330 inclusive are interpolated directly; headings
                // near north use the shifted frame below.
                if (!(previousHeading > 330.0F) && !(previousHeading < 30.0F)) {
                    orientationTarget.heading = (targetHeading - previousHeading) * orientationTarget.headingSmoothing + previousHeading;
                } else {
                    // Interpolate in a frame shifted by 180 degrees to avoid the 0/360 wrap-around.
                    float shiftedTarget = (targetHeading + 180.0F) % 360.0F;
                    float currentHeading = orientationTarget.heading;
                    // Example with smoothing 0.5, previous heading 350 and target 10: the shifted
                    // target is 190 and the shifted current is 170. The heading becomes 350 + 20 *
                    // 0.5 = 360, which the next line wraps to 0.
                    orientationTarget.heading = (shiftedTarget - (180.0F + currentHeading) % 360.0F) * orientationTarget.headingSmoothing + currentHeading;
                    orientationTarget.heading = (orientationTarget.heading + 360.0F) % 360.0F;
                }
                // Runs for each orientation event that passes the null and rotation-matrix checks
                // above.
                orientationTarget.view.updateOrientation(orientationTarget.roll, orientationTarget.pitch, orientationTarget.heading);
            }
        }
    }
}
