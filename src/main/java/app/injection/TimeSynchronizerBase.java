/*
 * Empty type that ElapsedClock implements and DataProvider and ResultListenerProvider request.
 */
package app.injection;

public interface TimeSynchronizerBase {
}
