/*
 * Wraps a BluetoothClass to answer whether the device's major class is audio/video, and to print
 * that class as readable constant names. toString reflects over the static int fields of
 * BluetoothClass.Device.Major and BluetoothClass.Device, and appends the first field name whose
 * value equals the major class or the full device class. The result has the form "MAJOR/DEVICE".
 * Any reflection failure returns the platform's own BluetoothClass string instead.
 */
package app.bluetooth.filter;

import android.bluetooth.BluetoothClass;

import java.lang.reflect.Field;

public class BluetoothDeviceFilter implements DeviceFilter {

    public final BluetoothClass bluetoothClass;

    public BluetoothDeviceFilter(BluetoothClass bluetoothClass) {
        this.bluetoothClass = bluetoothClass;
    }

    @Override
    public boolean isAudioVideo() {
        return bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        try {
            //获取设备主类型
            difference:
            for (Field f : BluetoothClass.Device.Major.class.getDeclaredFields()) {
                boolean access = f.isAccessible();
                f.setAccessible(true);

                // getInt(null) reads a static field. An instance field or a non-int field throws
                // here, which abandons the whole name lookup and uses the fallback at the catch.
                int value = f.getInt(null);

                // Restores the field's original accessibility flag, so the reflection leaves each
                // platform field as it found it.
                f.setAccessible(access);

                if (value == bluetoothClass.getMajorDeviceClass()) {
                    result.append(f.getName()).append("/");
                    // Only the first matching name is used. If nothing matches, no major name and
                    // no slash are appended.
                    break difference;
                }
            }
            //获取次类型
            for (Field f : BluetoothClass.Device.class.getDeclaredFields()) {
                boolean access = f.isAccessible();
                f.setAccessible(true);

                int value = f.getInt(null);

                f.setAccessible(access);

                // getDeviceClass keeps the major bits, so it is compared against the full Device
                // constants rather than against a minor value alone.
                if (value == bluetoothClass.getDeviceClass()) {
                    result.append(f.getName());
                    break;
                }
            }

        } catch (Exception e) {
            return bluetoothClass.toString();
        }

        return result.toString();
    }
}
