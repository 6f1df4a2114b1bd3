/*
 * Forwards sensor callbacks to a listener held only through a WeakReference, so this wrapper does
 * not keep the listener reachable. Once the listener is collected, accuracy changes and readings
 * are dropped without error.
 */
package app.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.lang.ref.WeakReference;

public class WeakSensorListener implements SensorEventListener {

    public final WeakReference<SensorEventListener> listenerRef;

    public WeakSensorListener(SensorEventListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Reads the referent once so it cannot vanish between the null check and the call.
        SensorEventListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onAccuracyChanged(sensor, accuracy);
        }

    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        SensorEventListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onSensorChanged(sensorEvent);
        }

    }
}
