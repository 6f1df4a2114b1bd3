package app.devices;

/**
 * Converts the stored device list of a settings group to and from the form it is synchronized in.
 */
public interface DeviceResolver {
}
