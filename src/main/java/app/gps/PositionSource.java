package app.gps;

/**
 * A source of the recent track that the injection graph hands out; it adds nothing to Timeout.
 */
public interface PositionSource extends Timeout {
}
