/*
 * Empty interface with no methods; implementing it adds no behavior of its own.
 */
package app.audio;

public interface RecordingListener {
}
