/*
 * Abstract, empty layer over CancelableTask; SmsSender builds on it.
 */
package app.request;

public abstract class BaseJob<V> extends CancelableTask<V> {
}
