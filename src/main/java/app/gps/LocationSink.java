/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package app.gps;

public interface LocationSink {
}
