/*
 * Holds the shared default DeviceFilter, a NullDeviceFilter that never reports audio/video.
 */
package app.bluetooth.filter;

public class DeviceFilters {
    public static final DeviceFilter DEFAULT = new NullDeviceFilter();
}
