package g.a.lf.bluetooth;

public class BluetoothAutostartDevice {

    @g.e.f.b0.c("b")
    public String id;

    @g.e.f.b0.c("c")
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
