/*
 * Gson-mapped record of a device id and whether autostart is enabled for it, with enabled
 * defaulting to false.
 */
package g.a.lf.bluetooth;

public class BluetoothAutostartDevice {

    /**
     * Short JSON keys; changing them stops previously stored JSON from filling these fields.
     */
    @com.google.gson.annotations.SerializedName("b")
    public String id;

    @com.google.gson.annotations.SerializedName("c")
    public boolean enabled;

    public BluetoothAutostartDevice(String id) {
        this.id = id;
    }

    public BluetoothAutostartDevice() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "BluetoothAutostartDevice{" +
                "id='" + id + '\'' +
                ", enabled=" + enabled +
                '}';
    }
}
