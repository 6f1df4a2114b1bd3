package app.gps;

/**
 * The device position source as the map and the route actions receive it: the GpsLocationManager,
 * whose recorded track they read.
 */
public interface GpsSource {
}
