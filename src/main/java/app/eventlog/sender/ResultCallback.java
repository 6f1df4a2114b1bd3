/*
 * Receives one result value, such as whether insert stored its events.
 */
package app.eventlog.sender;

public interface ResultCallback<T> {

    void onResult(final T value);
}
