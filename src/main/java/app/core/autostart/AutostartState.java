package app.core.autostart;

/**
 * Whether Bluetooth autostart is on. BluetoothAutostartReceiver reads it as AutostartEnabledState.
 */
public interface AutostartState {
}
