/*
 * Declares no members beyond those it inherits from LocationSink.
 */
package app.gps;

public interface LocationSource extends LocationSink {

}
