package app.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Sensor;

import com.welrira.ar.ARPoint;
import com.welrira.ar.AugmentedRealityView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class OrientationSensorTest {

    // Turning the phone from upright onto its side switches the overlay to sideways mode, where the
    // roll is drawn turned back by a quarter turn: the drawn roll stays within a quarter turn on the
    // switching reading too, and settles at the tilt minus 90 degrees.
    @Test
    public void turningThePhoneSidewaysTurnsTheDrawnRollBackByAQuarterTurnOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AugmentedRealityView view = new AugmentedRealityView(activity);
        view.setPoints(new ArrayList<ARPoint>());
        ArOverlay overlay = new ArOverlay(view);
        overlay.rollSmoothing = 1.0f;
        OrientationSensor sensor = new OrientationSensor(overlay);
        // The phone turned 80 degrees, so that the orientation reads a roll of -80.
        double tilt = Math.toRadians(80.0);
        send(sensor, Sensor.TYPE_ACCELEROMETER, (float) (9.81 * Math.sin(tilt)), (float) (9.81 * Math.cos(tilt)), 0f);
        send(sensor, Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f);

        float largest = -Float.MAX_VALUE;
        for (int reading = 0; reading < 12; reading++) {
            send(sensor, Sensor.TYPE_ORIENTATION, 90f, 0f, 0f);
            largest = Math.max(largest, overlay.roll);
        }

        assertEquals(-1, overlay.mode);
        assertTrue("drawn roll reached " + largest, largest <= 90.0f);
        assertEquals(10.0f, overlay.roll, 0.01f);
    }

    private static void send(OrientationSensor sensor, int type, float x, float y, float z) {
        sensor.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type))
                .setValues(new float[] { x, y, z }).setTimestamp(0L).build());
    }
}
